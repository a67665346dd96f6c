package gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;

import app.zaldenor.UiTaskRunnable;

/**
 * Gestures on the pomodoro timer screen (kind 2, target a PomodoroActivity). During a session the
 * toolbar is hidden; a tap brings it back, and UiTaskRunnable kind 15 hides it again after
 * HIDE_DELAY_MS if the session is still running then.
 */
public final class PomodoroHolder extends GestureDetector.SimpleOnGestureListener {
    public static final long HIDE_DELAY_MS = 3000L;
    public final Object target;
    public final int kind;

    public PomodoroHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        PomodoroActivity activity = (PomodoroActivity) this.target;
        if (!activity.running) {
            return false;
        }
        activity.showToolbar();
        activity.handler.postDelayed(new UiTaskRunnable(this, 15), HIDE_DELAY_MS);
        return true;
    }
}
