package app.parser;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeScreenBinding;
import app.format.FileSizeFormatter;

import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;

import java.util.HashMap;
import android.view.View;

/**
 * Fills a row's title and size label once the size is known. It works for both card and grid rows.
 */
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
        String str;
        HashMap hashMap = ParserResourceListActiviy.persistedCoverByUrl;
        download_task downloadTask = this.task;
        long j = this.size;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // -100 marks a live stream whose size is unknown
        if (viewHolder instanceof CardItemHolder) {
            HomeScreenBinding homeScreenBinding = ((CardItemHolder) viewHolder).binding;
            ((TextView) homeScreenBinding.emailInput).setVisibility(View.VISIBLE);
            ((TextView) homeScreenBinding.avatarImage).setText(downloadTask.getTitle());
            // Any other value, including 0 for an unknown size, goes through FileSizeFormatter.
            if (j != -100) {
                str = FileSizeFormatter.format(j);
            } else {
                str = "直播文件";
            }
            ((TextView) homeScreenBinding.emailInput).setText(str);
        } else if (viewHolder != null) {
            // The grid row uses the same binding fields and the same size rule as the card row.
            HomeScreenBinding homeScreenBinding2 = ((GridItemHolder) viewHolder).binding;
            ((TextView) homeScreenBinding2.emailInput).setVisibility(View.VISIBLE);
            ((TextView) homeScreenBinding2.avatarImage).setText(downloadTask.getTitle());
            if (j != -100) {
                str = FileSizeFormatter.format(j);
            } else {
                str = "直播文件";
            }
            ((TextView) homeScreenBinding2.emailInput).setText(str);
        }
    }
}
