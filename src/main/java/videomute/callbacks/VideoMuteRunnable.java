/*
 * Runs the muting work and reports how it ended. Action 0 mutes activity.videoUri into
 * activity.outputPath on the calling thread. It then posts action 1 on success, or a
 * VideoMuteUiTask carrying the exception on failure, to the UI thread. Action 1 closes the
 * progress and loading dialogs and shows a confirm dialog with the output path, using callback
 * code 17.
 */
package videomute.callbacks;

import app.ui3.DialogManager;
import app.toolbox.callbacks.MultiCallback;

import com.elderex.toolbox.functions.videomute.VideoMuteActivity;

/**
 * 去音处理任务 Runnable
 * 0：在后台线程执行去音；其他：在界面线程显示完成对话框
 */
public final class VideoMuteRunnable implements Runnable {

    public final int action; // 操作类型
    public final VideoMuteActivity activity; // 页面引用

    /**
     * 构造函数
     */
    public VideoMuteRunnable(VideoMuteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final VideoMuteActivity activity = this.activity;
        switch (action) {
            case 0:
                try {
                    activity.muteVideo(activity.videoUri, activity.outputPath);
                    // The result dialog has to be shown on the UI thread, so a new instance with
                    // action 1 is posted there for the same activity.
                    activity.runOnUiThread(new VideoMuteRunnable(activity, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the success dialog is skipped, and the exception goes to
                    // VideoMuteUiTask with action 0 on the UI thread.
                    activity.runOnUiThread(new VideoMuteUiTask(0, activity, e));
                }
                break;
            default:
                // Both dialogs are dismissed because either one may still be showing.
                DialogManager.getInstance().dismissProgressDialog();
                DialogManager.getInstance().dismissLoadingDialog();
                DialogManager.showConfirmDialog(activity.context, "\u6d88\u97f3\u5b8c\u6210",
                        "\u89c6\u9891\u5df2\u4fdd\u5b58\u5230\uff1a\n" + activity.outputPath,
                        "\u6253\u5f00", "\u53d6\u6d88", "\u5206\u4eab", new MultiCallback(activity, 17));
                break;
        }
    }
}
