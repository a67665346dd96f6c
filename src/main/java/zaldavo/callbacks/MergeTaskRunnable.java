package zaldavo.callbacks;

import com.elderex.toolbox.functions.zaldaVo.ZaldaVoActivity;

import app.iplocation.listeners.TaskRunnable;

/**
 * The two steps of merging audio into a video. Kind 0 runs on a worker thread: it merges the
 * chosen video and audio into outputPath, then has kind 1 show the result on the UI thread; a
 * failure goes to TaskRunnable kind 2, which closes the dialogs and shows the error. Kind 1 shows
 * the merge result.
 */
public final class MergeTaskRunnable implements Runnable {
    public final ZaldaVoActivity activity;
    public final int kind;

    public MergeTaskRunnable(ZaldaVoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ZaldaVoActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                try {
                    activity.mergeTracks(activity.videoUri, activity.audioUri, activity.outputPath, activity.replaceOriginalAudio);
                    activity.runOnUiThread(new MergeTaskRunnable(activity, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new TaskRunnable(2, activity, e));
                }
                return;
            default:
                activity.showMergeResult();
                return;
        }
    }
}
