/*
 * Dispatches clicks for a BrireRioActivity by a fixed action code: 0 closes the activity, 1 runs
 * its chip query, and any other code clears the search input text.
 */
package app.brirerio;

import android.view.View;

import com.elderex.toolbox.functions.brirerio.BrireRioActivity;

public final class BrireRioClickListener implements View.OnClickListener {
    public final BrireRioActivity activity;
    public final int action;

    public BrireRioClickListener(BrireRioActivity brireRioActivity, int i) {
        this.action = i;
        this.activity = brireRioActivity;
    }

    @Override
    public final void onClick(View view) {
        BrireRioActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                activity.queryChip();
                return;
            }
            // Every code other than 0 or 1, negatives included, lands here.
            default:
                activity.binding.searchInput.setText("");
                return;
        }
    }
}
