package app.toolbox.callbacks;

import android.os.Handler;
import android.os.Looper;

/**
 * handler is the main-looper handler that receives the show (0) and dismiss (1, event in arg1)
 * messages of the ComponentHolder dismiss queue.
 */
public final class SnackbarHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
