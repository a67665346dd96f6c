package app.cache2;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Chrome client whose subclasses leave fullscreen video in hideCustomView.
 */
public abstract class BaseChromeClient extends WebChromeClient {

    public abstract void hideCustomView();

    @Override
    public void onHideCustomView() {
        hideCustomView();
    }
}
