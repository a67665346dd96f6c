package scripts;

import androidx.fragment.app.FragmentActivity;

import app.search.web.WebPageActions;

import com.tencent.smtt.sdk.ValueCallback;

import script.ExecutorProvider;

/**
 * Receives a page's outer HTML from evaluateJavascript, stores it and hands the file's path to
 * the page's actions, which open it in the source viewer (null shows the failure toast).
 */
public final class ScriptCallback implements ValueCallback<String> {
    public final int kind;
    public final FragmentActivity activity;
    public final WebPageActions listener;

    public ScriptCallback(int kind, FragmentActivity activity, WebPageActions listener) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onReceiveValue(String value) {
        this.listener.openSource(value == null ? null : ExecutorProvider.decodeJsValue(this.activity, value));
    }
}
