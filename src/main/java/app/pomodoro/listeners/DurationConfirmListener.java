package app.pomodoro.listeners;

import android.app.Dialog;
import android.view.View;

import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;
import com.elderex.toolbox.myViews.ruler.view.ScaleRulerView;

/**
 * Confirm button of the focus-duration picker: the ruler's value, in whole minutes as its label
 * shows it, becomes the focus length. It is saved, shown on the idle timer when the focus mode is
 * current, and the dialog closes.
 */
public final class DurationConfirmListener implements View.OnClickListener {
    public final int kind;
    public final PomodoroActivity activity;
    public final ScaleRulerView ruler;
    public final Dialog dialog;

    public DurationConfirmListener(PomodoroActivity activity, ScaleRulerView ruler, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.ruler = ruler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PomodoroActivity activity = this.activity;
        activity.focusDurationMinutes = (int) this.ruler.getValue();
        activity.saveSettings();
        if (activity.timerMode == 1) {
            activity.updateTimerText(activity.focusDurationMinutes * 60 * 1000);
        }
        this.dialog.dismiss();
    }
}
