/*
 * Dispatches clicks for a BriviNorActivity by a fixed action code: 0 closes the activity, 1 starts
 * a figure search, and any other code clears the search input text.
 */
package app.brivinor;

import android.view.View;

import com.elderex.toolbox.functions.brivinor.BriviNorActivity;

public final class BriviNorClickListener implements View.OnClickListener {
    public final BriviNorActivity activity;
    public final int action;

    public BriviNorClickListener(BriviNorActivity briviNorActivity, int action) {
        this.action = action;
        this.activity = briviNorActivity;
    }

    @Override
    public final void onClick(View view) {
        BriviNorActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                activity.searchFigure();
                return;
            }
            // Every code other than 0 or 1, negatives included, lands here.
            default:
                activity.binding.searchInput.setText("");
                return;
        }
    }
}
