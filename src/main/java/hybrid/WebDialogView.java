package hybrid;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The page view of a sign-in web dialog: handler is the dialog it sits in, progressBar the bar
 * that shows the page's load progress (DialogChromeClient kind 2).
 */
public class WebDialogView extends WebView {
    public AbstractDialogHandler handler;
    public ProgressBar progressBar;

    public WebDialogView(Context context) {
        super(context);
    }
}
