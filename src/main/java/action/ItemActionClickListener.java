package action;

import android.view.View;

import app.download.ui.DownloadTaskAdapter;
import app.download.ui.TaskActionListener;

import com.elderex.toolbox.entity.download_task;

/**
 * The start/pause button of a download card (kind 1): a running task (status 1) is paused through
 * the adapter's listener (onTaskChecked), any other task is started again (onTaskClick).
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final DownloadTaskAdapter adapter;
    public final download_task task;
    public final int position;
    public final int kind;

    public ItemActionClickListener(DownloadTaskAdapter adapter, download_task task, int position, int kind) {
        this.adapter = adapter;
        this.task = task;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TaskActionListener listener = this.adapter.listener;
        if (listener == null) {
            return;
        }
        if (this.task.getStatus() == 1) {
            listener.onTaskChecked(this.task);
        } else {
            listener.onTaskClick(this.task);
        }
    }
}
