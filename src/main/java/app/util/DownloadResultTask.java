package app.util;

import android.view.View;
import android.widget.Toast;

import app.binding.TrackSelectionHelper;

/**
 * The end of the X5 debug plugin's download (TaskThread 6), posted to the helper's web view
 * (primaryIds): result 0 when the file was written, 1 when the download failed.
 */
public final class DownloadResultTask implements Runnable {
    public final TrackSelectionHelper helper;
    public final int result;

    public DownloadResultTask(TrackSelectionHelper helper, int result) {
        this.helper = helper;
        this.result = result;
    }

    @Override
    public final void run() {
        View webView = (View) helper.primaryIds;
        Toast.makeText(webView.getContext(), result == 0 ? "下载完成" : "下载失败", Toast.LENGTH_SHORT).show();
    }
}
