package app.timer;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.functions.timer.TimerActivity;
import android.view.View;

/**
 * Runs as an animation end action. Action 0 hides the picker layout and any other value hides the
 * countdown layout. GONE also frees the space.
 */
public final class TimerHideRunnable implements Runnable {
    public final TimerActivity activity;
    public final int action;

    public TimerHideRunnable(TimerActivity timerActivity, int action) {
        this.action = action;
        this.activity = timerActivity;
    }

    @Override
    public final void run() {
        TimerActivity activity = this.activity;
        switch (this.action) {
            case 0:
                ((LinearLayout) activity.binding.controlsLayout).setVisibility(View.GONE);
                return;
            default:
                ((ConstraintLayout) activity.binding.countdownLayout).setVisibility(View.GONE);
                return;
        }
    }
}
