/*
 * Click handler for the time screen: mode 0 asks the activity to show its controls, and any other
 * mode finishes the activity.
 */
package timescreen;

import android.view.View;

import com.elderex.toolbox.functions.timescreen.TimeScreenActivity;

public final class TimeScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final TimeScreenActivity activity;

    public TimeScreenClickListener(TimeScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        TimeScreenActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.showControls();
                return;
            // Every mode other than 0, negatives included, closes the screen.
            default:
                activity.finish();
                return;
        }
    }
}
