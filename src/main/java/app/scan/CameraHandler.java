package app.scan;

import android.os.Handler;
import android.os.Looper;

/** Handler of the scanning camera's messages, such as the auto-focus result. */
public abstract class CameraHandler extends Handler {
    public CameraHandler(Looper looper) {
        super(looper);
    }
}
