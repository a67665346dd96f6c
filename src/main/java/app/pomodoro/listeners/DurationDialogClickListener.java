/*
 * Handles the two buttons of the focus-duration picker: kind 0 confirms and returns the chosen
 * focus duration to the caller, and any other kind cancels without a result. Both close the screen
 * with the same transition.
 */
package app.pomodoro.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.pomodoro.PomodoroDurationActivity;

public final class DurationDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final PomodoroDurationActivity activity;

    public DurationDialogClickListener(PomodoroDurationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PomodoroDurationActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.getClass();
                // The chosen focus duration is returned with RESULT_OK under the key
                // "focus_duration".
                Intent intent = new Intent();
                intent.putExtra("focus_duration", activity.focusDuration);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                // The transition is set right after finish so it plays as the screen closes.
                activity.overridePendingTransition(2130772054, 2130772057);
                return;
            // No result is set, so the caller receives the default RESULT_CANCELED.
            default:
                activity.finish();
                activity.overridePendingTransition(2130772054, 2130772057);
                return;
        }
    }
}
