package sslwarn;

import android.content.DialogInterface;

import futures.DispatchRunnable;

/**
 * Buttons of the certificate warning that DispatchRunnable (type 16) shows: index 0 continues the
 * load, index 1 cancels it.
 */
public final class SslErrorAction implements DialogInterface.OnClickListener {
    public final DispatchRunnable runnable;
    public final int index;

    public SslErrorAction(DispatchRunnable runnable, int index) {
        this.runnable = runnable;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SslErrorInfo info = (SslErrorInfo) runnable.target;
        if (info.handler != null) {
            if (index == 0) {
                info.handler.proceed();
            } else {
                info.handler.cancel();
            }
        }
    }
}
