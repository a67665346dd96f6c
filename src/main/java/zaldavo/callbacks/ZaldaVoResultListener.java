package zaldavo.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elderex.toolbox.functions.zaldaVo.ZaldaVoActivity;

import app.util.AppUtils;

/**
 * Results of the audio-into-video screen's launchers. kind 0: the storage permission asked for by
 * startMerge (granted: the merge starts again). kind 1: the audio file picked by pickAudioFile.
 */
public final class ZaldaVoResultListener implements ActivityResultCallback {
    public final ZaldaVoActivity activity;
    public final int kind;

    public ZaldaVoResultListener(ZaldaVoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        ZaldaVoActivity activity = this.activity;
        if (this.kind == 0) {
            if (Boolean.TRUE.equals(result)) {
                activity.startMerge();
            } else {
                AppUtils.showFadingToast(activity.self, "需要存储权限才能保存视频");
            }
            return;
        }
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.getData();
        if (activityResult.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
            activity.audioUri = data.getData();
            activity.refreshSelection();
        }
    }
}
