package sslnotice;

import android.app.Activity;
import android.webkit.SslErrorHandler;

/**
 * A certificate error (traditional-Chinese warning) of a sign-in web page waiting for the user's choice: the activity the warning
 * is shown on and the handler that continues or cancels the load.
 */
public class SslDialogParams {
    public Activity activity;
    public SslErrorHandler handler;
}
