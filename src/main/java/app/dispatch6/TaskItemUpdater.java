/*
 * Updates one row of the queue adapter on request, picking the row by position. Kind 0 redraws the
 * row from its task through the adapter's status updater; any other kind puts the row into the
 * merging state. Both look up the row's view holder first, and do nothing when there is none.
 */
package app.dispatch6;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.download.ui.DownloadTaskAdapter;
import app.download.ui.ItemViewHolder;
import app.binding.ActivityDownloadBinding;

import com.elderex.toolbox.entity.download_task;
import android.view.View;

public final class TaskItemUpdater implements Runnable {
    public final int kind;
    public final QueueFragment fragment;
    /**
     * This index is used for both adapter.holders and adapter.tasks, so it counts header rows too,
     * and the two collections must line up for the right task to be drawn.
     */
    public final int position;

    public TaskItemUpdater(QueueFragment queueFragment, int position, int kind) {
        this.kind = kind;
        this.fragment = queueFragment;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = this.position;
                DownloadTaskAdapter downloadTaskAdapter = this.fragment.adapter;
                try {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) downloadTaskAdapter.holders.get(i);
                    // A null holder means no view is bound for that position at present, so there
                    // is nothing to update and the run ends.
                    if (itemViewHolder != null) {
                        DownloadTaskAdapter.updateItemStatus(itemViewHolder, (download_task) downloadTaskAdapter.tasks.get(i));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                // Uses the same lookup as kind 0. Progress is pinned at 100, details and the
                // action button are set INVISIBLE (so they keep their space), and the spinner is
                // set VISIBLE.
                int i2 = this.position;
                DownloadTaskAdapter downloadTaskAdapter2 = this.fragment.adapter;
                try {
                    // The lookup matches kind 0 exactly, so a missing holder or any failure is
                    // handled the same way: the row stays unchanged.
                    ItemViewHolder itemViewHolder2 = (ItemViewHolder) downloadTaskAdapter2.holders.get(i2);
                    if (itemViewHolder2 != null) {
                        // show the "merging files" state for this item
                        ActivityDownloadBinding activityDownloadBinding = itemViewHolder2.binding;
                        ((TextView) activityDownloadBinding.statusText).setText("正在合并文件");
                        ((ProgressBar) activityDownloadBinding.progressSeekBar).setProgress(100);
                        ((TextView) activityDownloadBinding.hintText).setVisibility(View.INVISIBLE);
                        ((ProgressBar) activityDownloadBinding.progressIndicator).setVisibility(View.VISIBLE);
                        ((AppCompatImageButton) activityDownloadBinding.startButton).setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
