package sslwarn;

import android.app.Activity;
import android.webkit.SslErrorHandler;

/**
 * A certificate error of a sign-in web page waiting for the user's choice: the activity the warning
 * is shown on and the handler that continues or cancels the load.
 */
public class SslErrorInfo {
    public Activity activity;
    public SslErrorHandler handler;
}
