/*
 * Click listener for the task queue screen: mode 0 closes TaskQueueActivity, and every other mode
 * retries loading.
 */
package app.dispatch8;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;

import app.browse.MultiActionHandler;

public final class TaskQueueClickListener implements View.OnClickListener {
    
    private static final int MODE_FINISH = 0;
    
    private static final int MODE_RECOVERY = 1;
    
    private final int mode;
    
    private final TaskQueueActivity activity;

    public TaskQueueClickListener(TaskQueueActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case MODE_FINISH:
                // 关闭Activity
                activity.finish();
                break;

            // The error layout becomes INVISIBLE, keeping its space, and the progress bar is shown
            // before loadData(false) runs, so the bar is visible during the reload;
            // binding.tertiary must be a MultiActionHandler whose target is a ConstraintLayout,
            // and binding.holder must be a ProgressBar, or the casts throw.
            case MODE_RECOVERY:
            default:
                // 隐藏错误视图，显示加载进度并重新加载
                ((ConstraintLayout) ((MultiActionHandler) activity.binding.tertiary).target).setVisibility(View.INVISIBLE);
                ((ProgressBar) activity.binding.holder).setVisibility(View.VISIBLE);
                activity.loadData(false);
                break;
        }
    }

}
