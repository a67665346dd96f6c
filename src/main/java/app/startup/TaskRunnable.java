package app.startup;

import android.os.Looper;

import app.callback4.ErrorCallback;
import app.callback4.MultiCallback;

/**
 * Task for the main thread; kind selects what it does. Kind 23, run by CrashHandler once a
 * throwable has ended the main loop, keeps the main loop running: each throwable that escapes the
 * loop goes to the installed ErrorCallback and the loop starts again. (Entering it from a task
 * posted at install would nest a second main loop that never returns to the one running it.)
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
