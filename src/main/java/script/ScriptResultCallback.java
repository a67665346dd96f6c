package script;

import app.search.web.SearchWebFragment;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * Receives the visible text of a page from evaluateJavascript (kind 1: a search page of
 * SearchWebFragment). A page that shows text has its result: its URL is kept and the result shown,
 * once.
 */
public final class ScriptResultCallback implements ValueCallback<String> {
    public final SearchWebFragment fragment;
    public final int kind;

    public ScriptResultCallback(SearchWebFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(String value) {
        // evaluateJavascript hands back a JSON string: "null" or "\"\"" mean no text yet.
        if (fragment.resultReady || value == null || value.isEmpty() || "null".equals(value) || "\"\"".equals(value)) {
            return;
        }
        fragment.resultUrl = ((WebView) fragment.binding.cache).getUrl();
        fragment.showResult();
    }
}
