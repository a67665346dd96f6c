package hybrid;

import android.content.Context;

/**
 * A sign-in web dialog with a title bar, whose title shows the page's title
 * (DialogChromeClient.onReceivedTitle).
 */
public abstract class SslDialogParams extends AbstractDialogHandler {
    public TitleBar titleBar;

    public SslDialogParams(Context context, int theme) {
        super(context, theme);
    }
}
