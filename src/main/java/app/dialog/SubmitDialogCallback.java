package app.dialog;

import android.content.Intent;

import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;

/**
 * Buttons of the "提交成功" dialog of the image enhancement screen (kind 7): "查看任务" opens the
 * task queue, as the toolbar's queue item does; "确定" only closes the dialog.
 */
public final class SubmitDialogCallback implements app.ui3.DialogActionCallback {
    public final Object target;
    public final int kind;

    public SubmitDialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onPositiveClick() {
        imageEnhancementActivityV2 activity = (imageEnhancementActivityV2) this.target;
        activity.startActivity(new Intent(activity.self, TaskQueueActivity.class));
    }
}
