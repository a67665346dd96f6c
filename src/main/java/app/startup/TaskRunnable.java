package app.startup;

import android.os.Looper;

import app.callback4.ErrorCallback;
import app.callback4.MultiCallback;

/**
 * Task posted to the main looper; kind selects what it does. Kind 23, posted by
 * MultiCallback.install, keeps the main loop running: each throwable that escapes the loop goes
 * to the installed ErrorCallback and the loop starts again.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23:
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable error) {
                        ErrorCallback callback = (ErrorCallback) ((MultiCallback) target).target;
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                }
            default:
                break;
        }
    }
}
