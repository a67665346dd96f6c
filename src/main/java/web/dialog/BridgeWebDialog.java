package web.dialog;

import android.content.Context;
import android.webkit.WebView;

/**
 * A web dialog whose page talks to the app through its bridge (webView): contentView is the
 * page the console messages come from.
 */
public abstract class BridgeWebDialog extends BaseWebDialog {
    public WebView contentView;

    public BridgeWebDialog(Context context) {
        super(context);
    }
}
