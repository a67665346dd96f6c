package reply;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import app.config.ApiUrls;
import app.task2.TaskAction;
import app.ui3.StringCallback;

import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import http.HttpClient;

/**
 * The reply typed into the suggestion screen's input dialog. It is sent as the comment of the
 * suggestion with id suggestionId; TaskAction reads the server's answer and, on code 200, shows
 * the text under the row at position.
 */
public final class ReplyCallback implements StringCallback {
    public final int suggestionId;
    public final int position;
    public final SuggestionActivity activity;

    public ReplyCallback(int suggestionId, int position, SuggestionActivity activity) {
        this.suggestionId = suggestionId;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onInput(String reply) {
        ((ProgressBar) activity.binding.toolbar).setVisibility(View.VISIBLE);
        String url = ApiUrls.setCommentUrl + "?id=" + suggestionId + "&comment=" + Uri.encode(reply);
        // The Object cast picks the constructor that keeps the activity as owner and the text as target.
        HttpClient.getInstance().get(url, new TaskAction(activity, position, (Object) reply, 0));
    }
}
