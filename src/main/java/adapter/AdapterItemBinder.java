package adapter;

import app.ui3.DialogManager;

import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;

/**
 * Runnable posted to the UI thread. Kind 3: frame extraction progress of VideoToGifActivity,
 * shown in the shared progress dialog ("提取视频帧", opened by the activity before extracting).
 */
public final class AdapterItemBinder implements Runnable {
    public final int kind;
    public final Object target;
    public final int progress;
    public final int total;

    public AdapterItemBinder(Object target, int progress, int total, int kind) {
        this.kind = kind;
        this.target = target;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3:
                DialogManager.getInstance().showOrUpdateProgress((VideoToGifActivity) this.target, "提取视频帧", this.progress, this.total);
                return;
            default:
                return;
        }
    }
}
