/*
 * Keeps the pomodoro settings in step with four sliders: kind 0 sets focus minutes, 1 short-break
 * minutes, 2 long-break minutes, and any other kind the number of pomodoros between long breaks.
 * Each change updates the slider's label with its unit, writes the field on the activity and saves
 * the settings. The timer display is refreshed only when the changed duration belongs to the
 * current timerMode (1, 2 or 3).
 */
package app.pomodoro.listeners;

import com.google.android.material.slider.Slider;

import android.widget.TextView;

import app.download2.DownloadSession;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final int kind;
    public final PomodoroActivity activity;
    public final DownloadSession binding;

    public SliderChangeListener(PomodoroActivity activity, DownloadSession binding, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * Runs on every change, whether it comes from the user or from code; fromUser is not checked.
     */
    public final void onValueChanged(float value, boolean fromUser) {
        DownloadSession binding = this.binding;
        PomodoroActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.getClass();
                // The float value is truncated, so 25.0 becomes 25 and the label reads "25分钟";
                // with timerMode 1 the timer shows 25 * 60 * 1000 = 1,500,000 ms.
                int focusMinutes = (int) value;
                ((TextView) binding.state).setText(focusMinutes + "分钟");
                activity.focusDurationMinutes = focusMinutes;
                activity.saveSettings();
                if (activity.timerMode == 1) {
                    activity.updateTimerText(activity.focusDurationMinutes * 60 * 1000);
                    return;
                }
                return;
            case 1:
                activity.getClass();
                int shortBreakMinutes = (int) value;
                ((TextView) binding.view).setText(shortBreakMinutes + "分钟");
                activity.shortBreakMinutes = shortBreakMinutes;
                activity.saveSettings();
                if (activity.timerMode == 2) {
                    activity.updateTimerText(activity.shortBreakMinutes * 60 * 1000);
                    return;
                }
                return;
            case 2:
                activity.getClass();
                int longBreakMinutes = (int) value;
                ((TextView) binding.holder).setText(longBreakMinutes + "分钟");
                activity.longBreakMinutes = longBreakMinutes;
                activity.saveSettings();
                if (activity.timerMode == 3) {
                    activity.updateTimerText(activity.longBreakMinutes * 60 * 1000);
                    return;
                }
                return;
            default:
                activity.getClass();
                int interval = (int) value;
                ((TextView) binding.list).setText(interval + "个番茄");
                // The interval has no timer mode of its own, so only the label and the saved
                // setting change.
                activity.longBreakInterval = interval;
                activity.saveSettings();
                return;
        }
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        switch (kind) {
            default:
                // Every kind shares the same handling.
                onValueChanged(value, fromUser);
                return;
        }
    }
}
