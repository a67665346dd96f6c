package gif;

import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;

/**
 * Action 0 converts the picked video on the calling (worker) thread and posts the result to the
 * UI thread: action 1 reports the saved GIF, action 2 the failure.
 */
public final class VideoToGifRunnable implements Runnable {
    public final int action;
    public final VideoToGifActivity activity;
    public final Exception error;

    public VideoToGifRunnable(VideoToGifActivity activity, int action) {
        this(activity, action, null);
    }

    private VideoToGifRunnable(VideoToGifActivity activity, int action, Exception error) {
        this.action = action;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        VideoToGifActivity activity = this.activity;
        switch (action) {
            case 0:
                try {
                    activity.convertToGif(activity.videoUri);
                    activity.runOnUiThread(new VideoToGifRunnable(activity, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new VideoToGifRunnable(activity, 2, e));
                }
                return;
            case 1:
                DialogManager.getInstance().dismissProgressDialog();
                DialogManager.showOkDialog(activity, "转换完成", "GIF已保存到：\n" + activity.outputPath);
                return;
            default:
                DialogManager.getInstance().dismissProgressDialog();
                AppUtils.showFadingToast(activity, "转换失败：" + error.getMessage());
                return;
        }
    }
}
