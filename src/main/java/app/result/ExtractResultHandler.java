package app.result;

import app.ui3.DialogController;
import app.util.CommonUtils;

import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioExtractorActivity;

/**
 * Buttons of the "提取完成" dialog; kind tells which dialog the instance serves. 13: the extracted
 * audio of VideoAudioExtractorActivity: 打开 plays the file, 分享 shares it, 取消 only closes.
 */
public final class ExtractResultHandler implements DialogController {
    public final VideoAudioExtractorActivity activity;
    public final int kind;

    public ExtractResultHandler(VideoAudioExtractorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        CommonUtils.openOrShareFile(activity.context, activity.outputPath, false);
    }

    @Override
    public void onNeutral() {
        CommonUtils.openOrShareFile(activity.context, activity.outputPath, true);
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onCancelClick() {
    }
}
