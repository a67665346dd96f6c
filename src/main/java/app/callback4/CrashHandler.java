package app.callback4;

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
    }
}
