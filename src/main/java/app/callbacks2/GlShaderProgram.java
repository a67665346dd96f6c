package app.callbacks2;

import app.report.ErrorReporter;
import app.util.AppUtils;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Shows why a reject (kinds 0 to 2) or delete (kinds 3 to 5) of a suggestion failed, on the main
 * thread: 0 and 3 carry the network error, 1 and 4 the server's reply, 2 and 5 the exception
 * raised while reading the reply.
 */
public final class GlShaderProgram implements Runnable {
    public final int kind;
    public final SuggestionNetworkCallback callback;
    public final Object payload;

    public GlShaderProgram(int kind, SuggestionNetworkCallback callback, Object payload) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 3:
                AppUtils.showFadingToast(callback.activity, ErrorReporter.reportNetworkError((IOException) payload, new StringBuilder("网络错误：")));
                return;
            case 1:
            case 4:
                AppUtils.showFadingToast(callback.activity.self, "操作失败：" + ((JSONObject) payload).optString("msg", "未知错误"));
                return;
            default:
                AppUtils.showFadingToast(callback.activity, ErrorReporter.reportGenericError((Exception) payload, new StringBuilder("操作失败：")));
                return;
        }
    }
}
