/*
 * Routes clicks on the synonym/antonym search screen by an action code fixed at construction: 0
 * closes the activity, 1 starts a search, and any other value clears the search input.
 */
package app.task3;

import com.elderex.toolbox.functions.antonymssynonyms.AntonymsSynonymsActivity;

import android.view.View;

public final class SynonymsClickListener implements View.OnClickListener {
    public final int action;
    public final AntonymsSynonymsActivity activity;

    public SynonymsClickListener(AntonymsSynonymsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AntonymsSynonymsActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.searchWord();
                return;
            // Any value other than 0 or 1 lands here, including negative codes.
            default:
                activity.binding.searchInput.setText("");
                return;
        }
    }
}
