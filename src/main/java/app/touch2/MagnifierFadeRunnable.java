/*
 * Cross-fades the magnifier from the permission layout to the content layout over 300 ms each.
 * Mode 0 runs as the end action of the permission fade and hides that layout with GONE.
 */
package app.touch2;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.functions.magnifier.MagnifierActivity;
import android.view.View;

public final class MagnifierFadeRunnable implements Runnable {
    public final int mode;
    public final MagnifierActivity activity;

    public MagnifierFadeRunnable(MagnifierActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.binding.permissionLayout.setVisibility(View.GONE);
                return;
            default:
                MagnifierActivity activity = this.activity;
                if (activity.binding != null) {
                    activity.binding.permissionLayout.animate().alpha(0.0f).setDuration(300L).withEndAction(new MagnifierFadeRunnable(activity, 0)).start();
                    // Alpha is set to 0 before the layout becomes visible, so the content does not
                    // appear at full opacity before its fade-in starts.
                    activity.binding.contentLayout.setAlpha(0.0f);
                    activity.binding.contentLayout.setVisibility(View.VISIBLE);
                    activity.binding.contentLayout.animate().alpha(1.0f).setDuration(300L).start();
                }
                return;
        }
    }
}
