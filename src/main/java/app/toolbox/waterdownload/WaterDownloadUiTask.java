package app.toolbox.waterdownload;

import android.view.View;

import app.callback2.CallbackDispatcher;
import app.util.AppUtils;

import com.elderex.toolbox.functions.water.waterActivity;

/**
 * UI steps of the water-eject sound download, posted by the download's CallbackDispatcher: kind 1
 * the download started (the progress bar shows), kind 0 it finished (the bar hides and resets,
 * start() is allowed again and the title returns to the screen's name).
 */
public final class WaterDownloadUiTask implements Runnable {
    public final CallbackDispatcher owner;
    public final int kind;

    public WaterDownloadUiTask(CallbackDispatcher owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        waterActivity activity = (waterActivity) this.owner.target;
        if (this.kind == 1) {
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            return;
        }
        activity.binding.progressBar.setVisibility(View.INVISIBLE);
        activity.binding.progressBar.setProgress(0);
        activity.downloading = false;
        activity.downloadFailed = false;
        activity.binding.toolbar.setTitle("手机退水");
        AppUtils.showFadingToast(activity.context, "下载完成");
    }
}
