package app.suggestion;

import android.view.View;
import android.widget.ProgressBar;

import app.task2.TaskAction;
import app.util.AppUtils;

import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

/**
 * A reply from the suggestion screen that failed: kind 0 the request itself, kind 1 reading the
 * answer. The progress bar stops and the failure is shown.
 */
public final class SuggestionErrorTask implements Runnable {
    public final TaskAction action;
    public final int kind;

    public SuggestionErrorTask(TaskAction action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SuggestionActivity activity = (SuggestionActivity) action.owner;
        if (activity.binding == null || activity.isDestroyed()) {
            return;
        }
        ((ProgressBar) activity.binding.toolbar).setVisibility(View.GONE);
        AppUtils.showFadingToast(activity, kind == 0 ? "网络请求失败" : "解析数据失败");
    }
}
