/*
 * Fills a download row once its size is known: the title comes from the task, the size text is
 * made visible and set from FileSizeFormatter, or to a live-file label for -100. CardItemHolder
 * and GridItemHolder both expose a HomeScreenBinding and get identical treatment.
 */
package app.parser;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeScreenBinding;
import app.format.FileSizeFormatter;

import com.elderex.toolbox.entity.download_task;
import android.view.View;

public final class BindTitleRunnable implements Runnable {
    public final RecyclerView.ViewHolder holder;
    public final download_task task;
    public final long size;

    public BindTitleRunnable(RecyclerView.ViewHolder viewHolder, download_task downloadTask, long size) {
        this.holder = viewHolder;
        this.task = downloadTask;
        this.size = size;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String sizeText;
        download_task downloadTask = this.task;
        long size = this.size;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // -100 marks a live stream whose size is unknown
        if (viewHolder instanceof CardItemHolder) {
            HomeScreenBinding cardBinding = ((CardItemHolder) viewHolder).binding;
            ((TextView) cardBinding.emailInput).setVisibility(View.VISIBLE);
            ((TextView) cardBinding.avatarImage).setText(downloadTask.getTitle());
            if (size != -100) {
                sizeText = FileSizeFormatter.format(size);
            } else {
                sizeText = "直播文件";
            }
            ((TextView) cardBinding.emailInput).setText(sizeText);
        } else if (viewHolder != null) {
            HomeScreenBinding gridBinding = ((GridItemHolder) viewHolder).binding;
            ((TextView) gridBinding.emailInput).setVisibility(View.VISIBLE);
            ((TextView) gridBinding.avatarImage).setText(downloadTask.getTitle());
            if (size != -100) {
                sizeText = FileSizeFormatter.format(size);
            } else {
                sizeText = "直播文件";
            }
            ((TextView) gridBinding.emailInput).setText(sizeText);
        }
    }
}
