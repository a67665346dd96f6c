/*
 * On a long press of a download task row, builds a message from the task URL plus a formatted size
 * line when the size is non-zero. It then shows a dialog titled with the task title, offering
 * copy, cancel and share. The kind only decides what receives the dialog's result: kind 0 passes a
 * DispatchHolder with code 1, and any other kind a TaskDispatcher with code 2, both bound to the
 * adapter and the task.
 */
package app.list;

import app.ui3.DialogManager;
import app.format.FileSizeFormatter;

import android.view.View;

import app.shared.DispatchHolder;
import app.dispatch2.TaskDispatcher;

import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;

/**
 * 下载任务的长按监听：弹出包含链接与大小的对话框，按 {@link #kind} 选择对话框回调。
 */
public final class DownloadLongClickListener implements View.OnLongClickListener {
    public final int kind;
    /**
     * Its host must be a SnifferResourceListActiviy, whose self field is handed to the dialog.
     */
    public final ToolboxAdapter owner;
    public final download_task task;

    public DownloadLongClickListener(ToolboxAdapter owner, download_task task, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                StringBuilder message = new StringBuilder();
                message.append(task.getUrl());
                // A size of 0 adds no size line, so the message is just the URL.
                if (task.getSize() != 0)
                    message.append("\n\n大小：").append(FileSizeFormatter.format(task.getSize()));
                DialogManager.showConfirmDialog(((SnifferResourceListActiviy) owner.host).self, task.getTitle(), message.toString(), "复制", "取消", "分享",
                        new DispatchHolder(1, owner, task));
                // Returning true marks the long press as consumed.
                return true;
            }
            default: {
                StringBuilder message = new StringBuilder();
                message.append(task.getUrl());
                if (task.getSize() != 0)
                    message.append("\n\n大小：").append(FileSizeFormatter.format(task.getSize()));
                DialogManager.showConfirmDialog(((SnifferResourceListActiviy) owner.host).self, task.getTitle(), message.toString(), "复制", "取消", "分享",
                        new TaskDispatcher(2, owner, task));
                return true;
            }
        }
    }
}
