/*
 * When run, shows a 删除失败 toast on the TaskQueueActivity held in the handler's payload; each of the
 * three named modes and any other value show the same toast, so the mode does not change the
 * outcome.
 */
package app.dispatch8;

import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;

import app.adapter.ActionHandler;
import app.util.AppUtils;

public final class DeleteFailureRunnable implements Runnable {
    
    private static final int TYPE_SINGLE_FROM_DIALOG = 0;
    
    private static final int TYPE_MULTIPLE_FROM_DIALOG = 1;
    
    private static final int TYPE_MULTIPLE_FROM_SELECTION = 2;
    
    private final int mode;
    
    private final ActionHandler holder;

    public DeleteFailureRunnable(ActionHandler holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (mode) {
            case TYPE_SINGLE_FROM_DIALOG:
                // payload must be a TaskQueueActivity, otherwise the cast throws
                // ClassCastException.
                AppUtils.showFadingToast((TaskQueueActivity) holder.payload, "删除失败");
                break;
            case TYPE_MULTIPLE_FROM_DIALOG:
                AppUtils.showFadingToast((TaskQueueActivity) holder.payload, "删除失败");
                break;
            case TYPE_MULTIPLE_FROM_SELECTION:
            default:
                AppUtils.showFadingToast((TaskQueueActivity) holder.payload, "删除失败");
                break;
        }
    }
    
}
