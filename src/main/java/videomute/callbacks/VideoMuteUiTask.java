package videomute.callbacks;

import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.functions.videomute.VideoMuteActivity;

/**
 * Runs on the UI thread for the video-mute screen. Kind 0: muting failed with the Exception in
 * payload; both dialogs opened by startMuting are closed and the reason is shown.
 */
public final class VideoMuteUiTask implements Runnable {
    public final int kind;
    public final VideoMuteActivity activity;
    public final Object payload;

    public VideoMuteUiTask(int kind, VideoMuteActivity activity, Object payload) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        DialogManager.getInstance().dismissProgressDialog();
        DialogManager.getInstance().dismissLoadingDialog();
        AppUtils.showFadingToast(activity.self, "消音失败：" + ((Exception) payload).getMessage());
    }
}
