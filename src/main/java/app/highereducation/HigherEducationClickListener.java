/*
 * Handles clicks on the school search screen: action 0 closes it, 1 runs searchSchool, and any
 * other value, such as 2, empties the search input.
 */
package app.highereducation;

import android.view.View;

import com.elderex.toolbox.functions.highereducation.HigherEducationActivity;

public final class HigherEducationClickListener implements View.OnClickListener {
    public final int action;
    public final HigherEducationActivity activity;

    public HigherEducationClickListener(final HigherEducationActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final HigherEducationActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                activity.searchSchool();
                break;
            }
            default: {
                activity.binding.searchInput.setText("");
                break;
            }
        }
    }
}
