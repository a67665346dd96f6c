package history;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.toolbox.upload.ToolboxCallbackHolder;

import com.elderex.toolbox.functions.todayHistory.todayHistoryActivity;

import http.HttpClient;

/**
 * Clicks of the 历史上的今天 screen. 0: the toolbar's back arrow closes the screen; 1: the retry
 * button of the error view hides it, shows the progress bar and loads the list again.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final todayHistoryActivity activity;
    public final int kind;

    public HistoryClickListener(todayHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                ((ConstraintLayout) activity.binding.contentHolder.target).setVisibility(View.GONE);
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                HttpClient.getInstance().get("http://203.0.113.1:9090/days/apps/getHistory", new ToolboxCallbackHolder(activity, 23));
                return;
        }
    }
}
