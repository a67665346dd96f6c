/*
 * Handles the timer screen's start/stop and close buttons. Action 0 resets the UI while a
 * countdown runs. Otherwise it reads the hour, minute and second pickers and, when the total is
 * non-zero, fades in the countdown view and slides out the picker controls over 300 ms. It then
 * relabels the button and starts a TickTimer. Any other action finishes the activity.
 */
package app.timer;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.timer.TimerActivity;

import app.nav.TickTimer;
import com.google.android.material.snackbar.Snackbar;

public final class TimerClickListener implements View.OnClickListener {
    public final TimerActivity activity;
    public final int action;

    public TimerClickListener(TimerActivity timerActivity, int action) {
        this.action = action;
        this.activity = timerActivity;
    }

    @Override
    public final void onClick(View view) {
        TimerActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // While running, this button acts as stop and no picker values are read.
                if (activity.running) {
                    activity.resetTimerUi();
                    return;
                }
                int hours = ((NumberPicker) activity.binding.hourPicker).getValue();
                int minutes = ((NumberPicker) activity.binding.minutePicker).getValue();
                // Seconds are summed in int and multiplied by 1000 before widening to long; 1 h 2
                // min 3 s gives 3723 * 1000 = 3723000 ms.
                activity.remainingMillis = (long) ((((hours * 3600) + (minutes * 60)) + ((NumberPicker) activity.binding.secondPicker).getValue()) * 1000);
                long remaining = activity.remainingMillis;
                // With all pickers at zero a snackbar asks for a duration and nothing else
                // changes, though remainingMillis has already been set to 0.
                if (remaining == 0) {
                    Snackbar.make((ConstraintLayout) activity.binding.rootLayout, "请先选择时长", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                ((ConstraintLayout) activity.binding.countdownLayout).setAlpha(0.0f);
                ((ConstraintLayout) activity.binding.countdownLayout).setTranslationY(100.0f);
                ((ConstraintLayout) activity.binding.countdownLayout).setVisibility(View.VISIBLE);
                ((ConstraintLayout) activity.binding.countdownLayout).animate().alpha(1.0f).translationY(0.0f).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
                ((LinearLayout) activity.binding.controlsLayout).animate().alpha(0.0f).translationY(100.0f).setDuration(300).setInterpolator(new DecelerateInterpolator()).withEndAction(new TimerHideRunnable(activity, 0)).start();
                ((MaterialButton) activity.binding.startButton).setIconResource(2131231648);
                ((MaterialButton) activity.binding.startButton).setText("停止");
                // The running flag is set only after the timer starts, so the next click on this
                // button goes to resetTimerUi.
                activity.countDownTimer = new TickTimer(activity, activity.remainingMillis, 2).start();
                activity.running = true;
                return;
            default: {
                activity.finish();
                return;
            }
        }
    }
}
