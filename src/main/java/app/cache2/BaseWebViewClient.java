package app.cache2;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Page client whose subclasses take over every link the page follows: handleUrl decides what
 * happens with it, and the X5 view does not load it by itself.
 */
public abstract class BaseWebViewClient extends WebViewClient {

    public abstract void handleUrl(WebView view, String url);

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        handleUrl(view, url);
        return true;
    }
}
