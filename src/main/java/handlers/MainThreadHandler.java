package handlers;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import auth.AuthListener;

/**
 * Main-thread handler of a QQ sign-in dialog (kind 1 the sign-in dialog, 2 the web page), holding
 * the dialog and its listener.
 */
public final class MainThreadHandler extends Handler {
    public final Dialog dialog;
    public final AuthListener listener;
    public final int kind;

    public MainThreadHandler(Dialog dialog, AuthListener listener, Looper looper, int kind) {
        super(looper);
        this.dialog = dialog;
        this.listener = listener;
        this.kind = kind;
    }
}
