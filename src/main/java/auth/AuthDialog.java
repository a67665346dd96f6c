package auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import bridge.ListenerAdapter;
import handlers.MainThreadHandler;

/**
 * The QQ sign-in dialog that DispatchRunnable (futures, type 6) opens. QQ sign-in is not available
 * in this app, so showing it answers its listener with a cancel and shows nothing; retryUrl is the
 * page a timeout (type 7) refers to.
 */
public class AuthDialog extends Dialog {
    public boolean isLoaded;
    public long startTime;
    public long timeout;
    public Activity activity;
    public String url;
    public String retryUrl;
    public String action;
    public AuthListener listener;
    public MainThreadHandler handler;
    public ListenerAdapter bridge;
    /** The page's web view; TaskDispatcher (app.runner, kind 3) loads url into it again when set. */
    public android.webkit.WebView webView;

    public AuthDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
