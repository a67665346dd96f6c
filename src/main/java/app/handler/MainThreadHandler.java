package app.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler on the main thread that the X5 core's start-up thread reports to: message 3 when
 * the start-up ran, then 1 when the core is ready or 2 when it is not.
 */
public class MainThreadHandler extends Handler {
    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
