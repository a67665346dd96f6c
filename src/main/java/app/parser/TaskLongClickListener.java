/*
 * Long-press handler for a resource row. It opens a confirmation dialog with the task's title, its
 * URL and, when the size is nonzero, a formatted size line, plus copy, cancel and share buttons.
 * Mode 0, used by card rows, answers the dialog through a MultiTaskHandler with code 8; any other
 * mode, used by grid rows, answers through a TaskHolder with code 5.
 */
package app.parser;

import android.view.View;

import com.elderex.toolbox.entity.download_task;

import app.format.FileSizeFormatter;
import app.wrapper.TaskHolder;
import app.ui3.DialogManager;
import app.util.MultiTaskHandler;

public final class TaskLongClickListener implements View.OnLongClickListener {
    public final ResourceListAdapter adapter;
    public final download_task task;
    public final int mode;

    public TaskLongClickListener(ResourceListAdapter adapter, download_task task, int mode) {
        this.adapter = adapter;
        this.task = task;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                DialogManager.showConfirmDialog(adapter.activity.context, task.getTitle(),
                        task.getUrl() + (task.getSize() == 0 ? "" : "\n\n大小：" + FileSizeFormatter.format(task.getSize())),
                        "复制", "取消", "分享", new MultiTaskHandler(8, adapter, task, false));
                // Returning true consumes the long press, so the view's click listener does not
                // also fire.
                return true;
            default:
                DialogManager.showConfirmDialog(adapter.activity.context, task.getTitle(),
                        task.getUrl() + (task.getSize() == 0 ? "" : "\n\n大小：" + FileSizeFormatter.format(task.getSize())),
                        "复制", "取消", "分享", new TaskHolder(5, adapter, task, false)
                );
                return true;
        }
    }
}
