/*
 * Runs an audio extraction and then its UI step. Mode 0 raises the priority of the calling thread
 * and extracts audio from videoUri into outputPath. It then posts a mode-1 instance to the UI
 * thread, or, if an exception is thrown, posts an ActionTask that carries the exception. Mode 1
 * closes the loading dialog and shows a completion dialog with the output path, whose open, cancel
 * and share choices go to ExtractResultHandler.
 */
package app.videoaudio;

import app.ui3.DialogManager;

import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioExtractorActivity;

import app.dispatch8.ActionTask;
import app.result.ExtractResultHandler;

public final class VideoAudioExtractTask implements Runnable {
    public final int mode;
    public final VideoAudioExtractorActivity activity;

    public VideoAudioExtractTask(VideoAudioExtractorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoAudioExtractorActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // On Android, a negative value means a higher priority than the default of zero.
                android.os.Process.setThreadPriority(-16);
                try {
                    activity.extractAudio(activity.videoUri, activity.outputPath);
                    // Posted only if extractAudio returns normally, so the success dialog never
                    // follows a failure.
                    activity.runOnUiThread(new VideoAudioExtractTask(activity, 1));
                } catch (Exception e) {
                    activity.runOnUiThread(new ActionTask(18, activity, e));
                }
                 break;
            default:
                DialogManager.getInstance().dismissLoadingDialog();
                String message = "音频已保存到：\n" + activity.outputPath;
                ExtractResultHandler resultHandler = new ExtractResultHandler(activity, 13);
                DialogManager.showConfirmDialog(activity.context, "提取完成", message, "打开", "取消", "分享", resultHandler);
                 break;
        }
    }
}
