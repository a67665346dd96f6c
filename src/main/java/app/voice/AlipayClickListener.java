/*
 * Handles clicks on the amount-to-voice screen, with the type fixed at construction picking the
 * action: 0 closes the screen, 1 validates an amount and starts voice generation, 2 toggles
 * playback, and any other value saves the generated audio. Generation disables the primary button,
 * hides the player card and runs VoiceGenerateTask on the activity's executor. That task later
 * fills audioPath and mediaPlayer, which the play and save actions need. Until then the play click
 * does nothing and the save click asks the user to generate first.
 */
package app.voice;

import app.cache2.ClickAction;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.activity.AlipayVoiceActivity;

import app.report.ErrorReporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

public final class AlipayClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick; values above 2 and negative values all fall through to save.
     */
    public final int type;
    public final AlipayVoiceActivity activity;

    public AlipayClickListener(AlipayVoiceActivity activity, int type) {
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
                onGenerateClick(v);
                break;
            case 2:
                onPlayPauseClick(v);
                break;
            default:
                onSaveClick(v);
                break;
        }
    }

    private void onBackClick(View view) {
        // 关闭页面
        activity.finish();
    }

    private void onGenerateClick(View view) {
        // 清除焦点
        ((TextInputEditText) activity.binding.listing).clearFocus();

        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(((TextInputEditText) activity.binding.listing).getWindowToken(), 0);
        }

        // 获取金额
        String amountText = ErrorReporter.getText((TextInputEditText) activity.binding.listing);

        // 验证输入
        if (amountText.isEmpty()) {
            AppUtils.showFadingToast(activity.context, "请输入金额");
            return;
        }

        try {
            // BigDecimal parses exact decimal text, so 0.1 keeps its exact value, while input such
            // as 12a throws NumberFormatException, handled below.
            BigDecimal amount = new BigDecimal(amountText);

            // Zero and negatives are rejected: 0, 0.00 and -5 all compare at or below ZERO,
            // because compareTo ignores scale.
            if (amount.compareTo(BigDecimal.ZERO) <= 0) {
                AppUtils.showFadingToast(activity.context, "金额必须大于0");
                return;
            }

            // 检查金额上限
            BigDecimal maxAmount = new BigDecimal("99999999.99");
            // Values up to 99999999.99 pass; 100000000 compares greater and is refused, and so is
            // 99999999.991.
            if (amount.compareTo(maxAmount) > 0) {
                AppUtils.showFadingToast(activity.context, "金额过大，请输入小于1亿的金额");
                return;
            }

        } catch (NumberFormatException e) {
            AppUtils.showFadingToast(activity.context, "金额格式不正确");
            return;
        }

        // 禁用按钮，防止重复点击
        ((MaterialButton) activity.binding.primary).setEnabled(false);
        ((CardView) activity.binding.loader).setVisibility(View.GONE);

        // 显示加载对话框
        DialogManager.getInstance().showLoadingDialog(activity.context, "正在生成语音...");

        // 异步生成语音
        activity.executor.execute(new VoiceGenerateTask(activity, amountText, 0));
    }

    private void onPlayPauseClick(View view) {
        // 播放/暂停按钮点击事件
        if (activity.mediaPlayer != null) {
            // The playing flag is flipped once after either branch, so the label just shown and
            // the flag stay paired; the completion listener resets it to false.
            if (activity.playing) {
                // 暂停播放
                activity.mediaPlayer.pause();
                ((MaterialButton) activity.binding.secondary).setIconResource(2131231539);
                ((MaterialButton) activity.binding.secondary).setText("播放");
            } else {
                // 开始播放
                activity.mediaPlayer.start();
                ((MaterialButton) activity.binding.secondary).setIconResource(2131231505);
                ((MaterialButton) activity.binding.secondary).setText("暂停");
            }

            activity.playing = !activity.playing;
        }
    }

    private void onSaveClick(View view) {
        // audioPath is set by VoiceGenerateTask after generation; while it is null there is no
        // file to copy.
        if (activity.audioPath == null) {
            AppUtils.showFadingToast(activity.context, "请先生成语音");
            return;
        }
        try {
            // 指定目标目录
            String targetDir = "/storage/emulated/0/Download/SampleApp/";
            // Files go into a fixed subfolder under the shared download directory rather than
            // app-private storage.
            File destinationDir = new File(targetDir, "语音");

            // 确保目标目录存在
            if (!destinationDir.exists()) {
                // Missing parent folders are created as well; if creation fails, opening the
                // output stream below throws an IOException and the failure toast is shown.
                destinationDir.mkdirs();
            }

            // 生成带时间戳的文件名
            String fileName = "支付宝语音_" + System.currentTimeMillis() + ".mp3";
            // The millisecond timestamp in the name keeps repeated saves from landing on the same
            // file.
            File destinationFile = new File(destinationDir, fileName);

            // 复制文件
            FileInputStream fis = new FileInputStream(new File(activity.audioPath));
            FileOutputStream fos = new FileOutputStream(destinationFile);

            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks; read returns -1 at end of file, which ends the loop.
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }

            // Output is flushed and closed before the dialog offers to open or share the new file.
            fos.flush();
            fos.close();
            fis.close();

            // 提示用户保存成功，并提供打开和分享功能
            DialogManager.getInstance().showAlertOnMainThread(
                    new ClickAction(25, activity, destinationFile,
                            false), activity.context,
                    "保存成功",
                    "文件已保存至：" + destinationFile.getAbsolutePath(),
                    "打开",
                    "分享",
                    "",
                    true);
        } catch (IOException e) {
            // A missing source, an unopenable destination or a failed write all end here with a
            // logged stack trace and a short failure toast.
            e.printStackTrace();
            AppUtils.showFadingToast(activity.context, "保存失败");
        }
    }
}
