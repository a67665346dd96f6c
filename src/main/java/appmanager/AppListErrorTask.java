/*
 * Runnable that reports a failure to the user on behalf of AppManagerActivity, with taskType
 * choosing the case. Type 0 is a failed app-list load: it also resets the list screen. Every other
 * value is an icon-extraction failure and only shows a toast. The exception's message is appended
 * to the toast text.
 */
package appmanager;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;

import com.elderex.toolbox.functions.appmanager.AppManagerActivity;

/**
 * 应用列表加载失败及图标提取失败的提示任务
 */
public final class AppListErrorTask implements Runnable {
    public final AppManagerActivity activity;
    /**
     * Only getMessage() is shown; a null message appears as the text "null" through string
     * concatenation.
     */
    public final Exception error;
    public final int taskType;

    public AppListErrorTask(AppManagerActivity activity,Exception error, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run(){
        AppManagerActivity activity = this.activity;
        Exception error = this.error;
        switch (this.taskType) {
        case 0:
                // By the time this runs, binding may be null or the activity destroyed, so the
                // views are touched only while both checks pass. Otherwise nothing is shown, not
                // even the toast.
                if (activity.binding != null && !activity.isDestroyed()) {
                    // Hides the spinner and the load-more list, shows the footer and the refresh
                    // layout, and stops the refresh animation.
                    activity.binding.progressBar.setVisibility(View.GONE);
                    ((ConstraintLayout) activity.binding.footerBinding.target).setVisibility(View.VISIBLE);
                    activity.binding.loadMoreList.setVisibility(View.GONE);
                    activity.binding.refreshLayout.setVisibility(View.VISIBLE);
                    activity.binding.refreshLayout.setRefreshing(false);
                    AppUtils.showFadingToast(activity,"加载应用列表失败: " + error.getMessage());
                }
            return;
        // Type 1 and any other value share the same icon-extraction message.
        case 1:
                activity.getClass();
            AppUtils.showFadingToast(activity,"提取图标失败: " + error.getMessage());
            return;
        default:
                activity.getClass();
                AppUtils.showFadingToast(activity,"提取图标失败: " + error.getMessage());
        }
    }
}
