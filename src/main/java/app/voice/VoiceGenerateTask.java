/*
 * Runs the two halves of amount-to-voice generation: kind 0 in the background, any other kind on
 * the activity's handler. Kind 0 synthesizes the text to a file and posts a new task of kind 1
 * carrying the resulting path, or posts an error runnable if synthesis throws. Kind 1 re-enables
 * the generate button and dismisses the loading dialog. For a non-null path it stores the path,
 * shows the player card and prepares a fresh MediaPlayer with a duration label and a completion
 * listener.
 */
package app.voice;

import app.namecheck.ActivityActionRunnable;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.activity.AlipayVoiceActivity;

import java.io.IOException;

public final class VoiceGenerateTask implements Runnable {
    public final int kind;
    public final AlipayVoiceActivity activity;
    /**
     * For kind 0 this is the amount text; for kind 1 it is the audio file path, which may be null.
     */
    public final String text;

    public VoiceGenerateTask(AlipayVoiceActivity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                generateVoice(text);
                break;
            default:
                onVoiceGenerated(text);
                break;
        }
    }

    private void generateVoice(String text) {
        // 在后台线程中执行语音合成
        Handler handler = activity.handler;

        // Any exception, not only I/O, is caught so that a failure still reaches the UI through
        // the handler.
        try {
            // 合成语音，得到音频文件路径
            String audioFilePath = activity.synthesizeToFile(text);

            // 通过 Handler 回传结果
            handler.post(new VoiceGenerateTask(activity, audioFilePath, 1));
        } catch (Exception e) {
            e.printStackTrace();
            // 通过 Handler 回传错误
            handler.post(new ActivityActionRunnable(6, activity, e));
        }
    }

    private void onVoiceGenerated(String audioFilePath) {
        // 启用按钮
        ((MaterialButton) activity.binding.primary).setEnabled(true);

        // 隐藏加载对话框
        DialogManager.getInstance().dismissLoadingDialog();

        // A null path from synthesis means no file was produced, so only the failure toast is
        // shown.
        if (audioFilePath != null) {
            // 保存音频文件路径
            activity.audioPath = audioFilePath;

            // 显示播放卡片
            ((CardView) activity.binding.loader).setVisibility(View.VISIBLE);

            // 释放之前的MediaPlayer资源
            if (activity.mediaPlayer != null) {
                // The old player is released before it is replaced so that it does not keep
                // holding its resources.
                activity.mediaPlayer.release();
            }

            // 创建新的MediaPlayer并设置音频文件
            try {
                activity.mediaPlayer = new MediaPlayer();
                activity.mediaPlayer.setDataSource(activity.audioPath);
                // prepare is synchronous, so the duration can be read right after it returns.
                activity.mediaPlayer.prepare();

                // 获取音频时长并更新UI
                int duration = activity.mediaPlayer.getDuration();
                // Duration is in milliseconds: 125000 gives 125 seconds, shown as 02:05; minutes
                // are not capped at 59, so 3725000 shows 62:05.
                String formattedDuration = String.format("%02d:%02d",
                        duration / 1000 / 60,
                        (duration / 1000) % 60);
                ((TextView) activity.binding.tertiary).setText(formattedDuration);

                // 设置播放完成监听器
                activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(activity, 0));
            } catch (IOException e) {
                // An unreadable or unsupported file ends here with a toast showing the exception
                // message.
                e.printStackTrace();
                AppUtils.showFadingToast(activity.context, "音频文件处理失败: " + e.getMessage());
            }

        } else {
            AppUtils.showFadingToast(activity.context, "语音生成失败");
        }
    }
}
