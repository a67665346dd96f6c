/*
 * Handles clicks on the text-to-speech screen, with the type fixed at construction selecting the
 * action: 0 closes the screen, 1 opens the voice list, 2 requests speech from a web service, 3
 * toggles playback, and any other value copies the cached audio to the download folder. Generation
 * disables the generate button, shows a loading dialog and sends an HTTP GET whose reply goes to
 * MultiCallback. The rate parameter is the seek bar's progress minus 50 followed by a literal
 * percent sign, so progress 80 sends 30% and progress 20 sends -30%. Playback and saving depend on
 * the activity's mediaPlayer and cachedText being set once audio exists.
 */
package app.voice;

import app.callback4.MultiCallback;
import app.shared.DispatchHolder;
import app.theme2.CommonUtils;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.UserSession;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.activity.TextToSpeechActivity;
import com.elderex.toolbox.activity.VoiceListActivity;

import app.report.ErrorReporter;

import app.checks.Preconditions;

import http.HttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TtsClickListener implements View.OnClickListener {
    public final int type;
    public final TextToSpeechActivity activity;

    public TtsClickListener(TextToSpeechActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                onBackClick(v);
                break;
            case 1:
                onSelectVoiceClick(v);
                break;
            case 2:
                onGenerateClick(v);
                break;
            case 3:
                onPlayPauseClick(v);
                break;
            default:
                onSaveClick(v);
                break;
        }
    }

    private void onBackClick(View v) {
        activity.finish();
    }

    private void onSelectVoiceClick(View v) {
        Intent intent = new Intent(activity, VoiceListActivity.class);
        // Passes the current voice code under the key selected_voice_code; the choice comes back
        // through startActivityForResult with request code 1001.
        intent.putExtra("selected_voice_code", activity.voiceCode);
        activity.startActivityForResult(intent, 1001);
    }

    private void onGenerateClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before any check, so it closes even when a check below stops the
        // request.
        if (imm != null) {
            imm.hideSoftInputFromWindow(((TextInputEditText) activity.binding.topRightSize).getWindowToken(), 0);
        }
        // 检查有效期是否已过
        if (UserSession.getExpireTime() < System.currentTimeMillis()) {
            Preconditions.showExpiredNotice(activity);
            return;
        }

        String text = ErrorReporter.getText((TextInputEditText) activity.binding.topRightSize);
        // Checks run in order (expiry, empty text, sensitive words) and the button is disabled
        // only after all of them pass, so a rejected click leaves it usable.
        if (text.isEmpty()) {
            AppUtils.showFadingToast(activity.context, "请输入要转换的文本");
            return;
        }

        // 检查文本中是否包含敏感词
        if (CommonUtils.containsSensitiveWord(text)) {
            AppUtils.showFadingToast(activity.context, "输入内容包含敏感词，请修改后重试");
            return;
        }

        // 关闭按钮，防止重复点击
        ((MaterialButton) activity.binding.topRightCorner).setEnabled(false);

        // 显示加载对话框
        DialogManager.getInstance().showLoadingDialog(activity, "正在生成语音...");

        // 构建接口请求
        String apiUrl = String.format("https://api.sampleapp.example/api4/tools/generateVoice?type=%s&text=%s&rate=%d%%",
                activity.voiceCode, Uri.encode(text), ((SeekBar) activity.binding.bottomLeftEdge).getProgress() - 50);

        // 调用接口
        HttpClient.getInstance().get(apiUrl,
                new MultiCallback(activity, 14));
    }

    private void onPlayPauseClick(View v) {
        // Without a player there is nothing to toggle, so the click has no effect.
        if (activity.mediaPlayer != null) {
            if (activity.playing) {
                activity.mediaPlayer.pause();
                ((MaterialButton) activity.binding.bottomRightCorner).setIconResource(2131231539);
                ((MaterialButton) activity.binding.bottomRightCorner).setText("播放");
            } else {
                activity.mediaPlayer.start();
                ((MaterialButton) activity.binding.bottomRightCorner).setIconResource(2131231505);
                ((MaterialButton) activity.binding.bottomRightCorner).setText("暂停");
            }
            // Flipped after either branch so the flag matches the label just shown; the completion
            // listener sets it back to false.
            activity.playing = !activity.playing;
        }
    }

    private void onSaveClick(View v) {
        // cachedText holds the path of the generated audio file, since the copy below opens it as
        // a File; null means no audio yet.
        if (activity.cachedText == null) {
            AppUtils.showFadingToast(activity.context, "请先生成语音");
            return;
        }
        try {
            // 指定目标目录
            String targetDir = "/storage/emulated/0/Download/SampleApp/";
            // Uses the same fixed destination folder as the amount-to-voice screen; only the file
            // name prefix differs.
            File destinationDir = new File(targetDir, "语音");

            // 确保目标目录存在
            if (!destinationDir.exists()) {
                destinationDir.mkdirs();
            }

            // 生成带时间戳的文件名
            String fileName = "文本转语音_" + System.currentTimeMillis() + ".mp3";
            // The millisecond timestamp in the name keeps repeated saves apart.
            File destinationFile = new File(destinationDir, fileName);

            // 复制文件
            try (FileInputStream fis = new FileInputStream(new File(activity.cachedText));
                 FileOutputStream fos = new FileOutputStream(destinationFile)) {

                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks; try-with-resources closes both streams even when a
                // read or write throws.
                while ((length = fis.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }

                fos.flush();
            }

            // 提示用户保存成功，并提供打开和分享功能

            DialogManager.getInstance().showAlertOnMainThread(
                    new DispatchHolder(26, activity, destinationFile),
                    activity.context,
                    "保存成功",
                    "文件已保存至：" + destinationFile.getAbsolutePath(),
                    "打开",
                    "分享",
                    "",
                    true);
        } catch (IOException e) {
            // A missing source file, a folder that could not be created or a failed write all end
            // here with a failure toast.
            e.printStackTrace();
            AppUtils.showFadingToast(activity.context, "保存失败");
        }
    }
}
