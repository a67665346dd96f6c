package web;

import android.app.Dialog;
import android.content.Context;

import java.lang.ref.WeakReference;

import auth.AuthListener;
import handlers.MainThreadHandler;

/**
 * The web page that DispatchRunnable (futures, type 6) opens when the QQ sign-in library is
 * missing. QQ sign-in is not available in this app, so showing it answers its listener with a
 * cancel and shows nothing.
 */
public class WebDialog extends Dialog {
    public WeakReference activityRef;
    public String url;
    public AuthListener listener;
    public MainThreadHandler handler;

    public WebDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
