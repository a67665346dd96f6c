/*
 * Runs a posted action on the pomodoro screen: kind 0 hides the toolbar, and any other kind clears
 * the activity's exitPending flag.
 */
package app.pomodoro.listeners;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;
import android.view.View;

public final class ToolbarHideRunnable implements Runnable {
    public final int kind;
    public final PomodoroActivity activity;

    public ToolbarHideRunnable(PomodoroActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PomodoroActivity pomodoroActivity = activity;
                ((Toolbar) pomodoroActivity.binding.cache).setVisibility(View.GONE);
                ((Toolbar) pomodoroActivity.binding.cache).setTranslationY(0.0f);
                return;
            default:
                activity.exitPending = false;
                return;
        }
    }
}
