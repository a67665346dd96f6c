package runner;

import app.callbacks2.SuggestionNetworkCallback;
import app.report.ErrorReporter;
import app.util.AppUtils;

import com.elderex.toolbox.entity.Suggestion;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import java.io.IOException;

import org.json.JSONObject;

/**
 * A like request (SuggestionNetworkCallback kind 0) that failed: the like was already shown, so
 * the suggestion at position gets its like state and count back, and the failure is shown. Kind 6
 * carries the network error, 7 the server's reply, any other kind the exception raised while
 * reading the reply.
 */
public final class IndexedRunnable implements Runnable {
    public final SuggestionNetworkCallback callback;
    public final int position;
    public final Object payload;
    public final int kind;

    public IndexedRunnable(SuggestionNetworkCallback callback, int position, Object payload, int kind) {
        this.callback = callback;
        this.position = position;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SuggestionActivity activity = this.callback.activity;
        if (this.position >= 0 && this.position < activity.suggestions.size()) {
            Suggestion suggestion = activity.suggestions.get(this.position);
            // Undoes the optimistic update made before the request.
            boolean liked = suggestion.isHasLike();
            suggestion.setHasLike(!liked);
            int count = suggestion.getLikeNumber();
            suggestion.setLikeNumber(liked ? Math.max(0, count - 1) : count + 1);
            activity.suggestionCallback.notifyItemChanged(this.position);
        }
        switch (this.kind) {
            case 6:
                AppUtils.showFadingToast(activity, ErrorReporter.reportNetworkError((IOException) this.payload, new StringBuilder("网络错误：")));
                return;
            case 7:
                AppUtils.showFadingToast(activity.self, "点赞失败：" + ((JSONObject) this.payload).optString("msg", "未知错误"));
                return;
            default:
                AppUtils.showFadingToast(activity, ErrorReporter.reportGenericError((Exception) this.payload, new StringBuilder("点赞失败：")));
                return;
        }
    }
}
