package app.suggestion;

import android.view.View;
import android.widget.ProgressBar;

import app.task2.TaskAction;
import app.util.AppUtils;

import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import org.json.JSONObject;

/**
 * The server's answer to a reply sent from the suggestion screen: on code 200 the text is shown
 * as the comment under the row at position; otherwise the answer's msg is shown.
 */
public final class SuggestionResultTask implements Runnable {
    public final TaskAction action;
    public final int code;
    public final int position;
    public final String text;
    public final JSONObject json;

    public SuggestionResultTask(TaskAction action, int code, int position, String text, JSONObject json) {
        this.action = action;
        this.code = code;
        this.position = position;
        this.text = text;
        this.json = json;
    }

    @Override
    public final void run() {
        SuggestionActivity activity = (SuggestionActivity) action.owner;
        if (activity.binding == null || activity.isDestroyed()) {
            return;
        }
        ((ProgressBar) activity.binding.toolbar).setVisibility(View.GONE);
        if (code == 200) {
            activity.suggestions.get(position).setComment(text);
            activity.suggestionCallback.notifyItemChanged(position);
            AppUtils.showFadingToast(activity, "回复成功");
        } else {
            AppUtils.showFadingToast(activity, json.optString("msg", "回复失败"));
        }
    }
}
