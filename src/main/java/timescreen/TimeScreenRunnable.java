/*
 * Runnable whose mode selects a toolbar step on the time screen: mode 0 fades the toolbar out over
 * 300 ms when controls are visible, mode 1 removes it from layout, and other modes make it visible
 * again.
 */
package timescreen;

import com.elderex.toolbox.functions.timescreen.TimeScreenActivity;
import android.view.View;

public final class TimeScreenRunnable implements Runnable {
    public final int mode;
    public final TimeScreenActivity activity;

    public TimeScreenRunnable(TimeScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = mode;
        TimeScreenActivity activity = this.activity;
        switch (i) {
            case 0:
                // fade the controls out, then hide them
                if (activity.controlsVisible) {
                    // Hiding is chained as the animation's end action through a mode 1 runnable,
                    // so the toolbar leaves layout only after the fade completes.
                    activity.binding.toolbar.animate().alpha(0.0f).setDuration(300).withEndAction(new TimeScreenRunnable(activity, 1)).start();
                    // The flag is cleared right away, so another run before the fade ends returns
                    // without starting a second animation.
                    activity.controlsVisible = false;
                    return;
                }
                return;
            case 1:
                activity.binding.toolbar.setVisibility(View.GONE);
                return;
            default:
                activity.binding.toolbar.setVisibility(View.VISIBLE);
                return;
        }
    }
}
