/*
 * Hides the suggestion screen's progress indicator and toasts a failure after a reply request,
 * choosing a network-error or reply-failed message by kind.
 */
package app.callbacks2;

import android.view.View;
import android.widget.ProgressBar;

import app.task2.TaskAction;
import app.util.AppUtils;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

/**
 * UI线程操作Runnable
 * 建议相关
 */
public final class SuggestionRunnable2 implements Runnable {
    public final int kind;
    /**
     * Its owner must be a SuggestionActivity; run() casts it without checking.
     */
    public final TaskAction holder;
    /**
     * 构造函数
     *
     * @param holder 持有者
     * @param kind   类型
     *               0       网络错误提示，其他值为回复失败提示
     */
    public SuggestionRunnable2(TaskAction holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }


    @Override
    public final void run() {

        switch (kind) {
            default:
                SuggestionActivity activity = (SuggestionActivity) holder.owner;
                // Does nothing when the binding is gone or the activity is destroyed, so a late
                // run never touches a closed screen.
                if (activity.binding != null && !activity.isDestroyed()) {
                    // binding.toolbar is the progress indicator here and is cast to ProgressBar.
                    ProgressBar pb = (ProgressBar) activity.binding.toolbar;
                    pb.setVisibility(View.GONE);
                    AppUtils.showFadingToast(activity, "回复失败");
                }
                break;
            case  0:
                SuggestionActivity activity2 = (SuggestionActivity) holder.owner;
                if (activity2.binding != null && !activity2.isDestroyed()) {
                    ProgressBar pb = (ProgressBar) activity2.binding.toolbar;
                    pb.setVisibility(View.GONE);
                    AppUtils.showFadingToast(activity2, "网络错误，请稍后重试");
                }
                break;
        }
    }

}
