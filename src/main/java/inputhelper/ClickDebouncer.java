package inputhelper;

import android.os.SystemClock;

/** Runs its action on a click, ignoring clicks that follow the last one too closely. */
public final class ClickDebouncer {
    private static final long MIN_INTERVAL_MS = 300L;

    public final Runnable action;
    private long lastClickTime;

    public ClickDebouncer(Runnable action) {
        this.action = action;
    }

    public void handleClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        action.run();
    }
}
