/*
 * Routes clicks on the meaning-search screen to one of four actions, chosen by the integer passed
 * at construction, and acts directly on the activity it holds.
 */
package app.tasks;

import com.elderex.toolbox.functions.meansearch.MeanSearchActivity;

public final class MeanSearchClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final MeanSearchActivity activity;

    public MeanSearchClickListener(MeanSearchActivity meanSearchActivity, int action) {
        this.action = action;
        this.activity = meanSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        MeanSearchActivity meanSearchActivity = this.activity;
        // Codes 0, 1 and 2 have their own cases, and any other value falls through to the mode
        // toggle.
        switch (this.action) {
            case 0:
                meanSearchActivity.finish();
                return;
            case 1:
                meanSearchActivity.startSearch();
                return;
            case 2:
                meanSearchActivity.binding.searchInput.setText("");
                return;
            default:
                // Switch between the two search modes
                String current = meanSearchActivity.defaultQuery;
                // Any current value other than 现代文 yields 现代文, and only 现代文 flips to 古诗文.
                // defaultQuery must be non-null because equals is called on it.
                String next = "现代文";
                if (current.equals("现代文")) {
                    next = "古诗文";
                }
                meanSearchActivity.defaultQuery = next;
                meanSearchActivity.binding.queryText.setText(next);
                return;
        }
    }
}
