package app.callback4;

import android.os.Looper;

import app.startup.TaskRunnable;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final MultiCallback owner;

    public CrashHandler(MultiCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        // Target is read at crash time, so the latest install call wins.
        ErrorCallback cb = (ErrorCallback) owner.target;
        if (cb != null) {
            cb.onError(error);
        }
        // A throwable that ended the main loop: the loop starts again, so the app goes on.
        if (thread == Looper.getMainLooper().getThread()) {
            new TaskRunnable(owner, 23).run();
        }
    }
}
