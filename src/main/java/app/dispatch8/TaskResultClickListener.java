/*
 * Opens the download dialog for a finished task's result from a list row, using the adapter's host
 * as the TaskQueueActivity. The mode is stored, but both switch branches run the same code, so
 * every mode behaves alike.
 */
package app.dispatch8;

import android.view.View;

import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;

import app.list.ToolboxAdapter;
import app.util.ActivityUtil;
import app.util.AppUtils;

/**
 * 任务结果点击事件监听器
 * 所有模式都用于查看任务结果
 */
public final class TaskResultClickListener implements View.OnClickListener {
    
    /**
     * 处理任务结果点击事件 - 查看结果
     */
    private static final int MODE_VIEW_RESULT = 0;
    
    /**
     * 当前模式
     */
    private final int mode;
    
    /**
     * 适配器引用，用于访问适配器的成员变量和方法
     */
    private final ToolboxAdapter holder;
    
    /**
     * 任务项引用，用于获取任务信息
     */
    private final TaskItem task;

    /**
     * 构造函数
     * @param holder 适配器引用
     * @param task 任务项引用
     * @param mode 点击模式
     */
    public TaskResultClickListener(ToolboxAdapter holder, TaskItem task, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.task = task;
    }

    /**
     * 处理各种UI组件的点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        switch (mode) {
            // A task counts as finished only when resultPath is non-null and non-empty; the two
            // true flags are passed to showNewDownloadDialog as given.
            case MODE_VIEW_RESULT:
                // 查看结果点击事件
                if (task.resultPath != null && !task.resultPath.isEmpty()) {
                    // 任务完成后的结果交给新建下载对话框
                    ActivityUtil.showNewDownloadDialog((TaskQueueActivity) holder.host, task.resultPath, true, true);
                } else {
                    // Any task whose path is null or empty gets this toast, whatever its status
                    // field says.
                    AppUtils.showFadingToast((TaskQueueActivity) holder.host, "任务还没执行完毕");
                }
                break;

            // holder.host must be a TaskQueueActivity in both branches, otherwise the casts throw
            // ClassCastException.
            default:
                // 其他模式同样查看结果
                if (task.resultPath != null && !task.resultPath.isEmpty()) {
                    ActivityUtil.showNewDownloadDialog((TaskQueueActivity) holder.host, task.resultPath, true, true);
                } else {
                    AppUtils.showFadingToast((TaskQueueActivity) holder.host, "任务还没执行完毕");
                }
                break;
        }
    }

}
