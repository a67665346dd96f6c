package timer;

import android.app.Activity;

/**
 * Closes the activity; scheduled to run after a stretch of inactivity.
 */
public final class FinishTask implements Runnable {
    public final Activity activity;

    public FinishTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
