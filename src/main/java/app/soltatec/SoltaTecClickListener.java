/*
 * Handles taps on the SoltaTecActivity screen by action code: 0 closes the activity, 1 loads a new
 * item, and any other value copies the current question and answer to the clipboard with a
 * confirming toast.
 */
package app.soltatec;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.elderex.toolbox.functions.soltatec.SoltaTecActivity;

import app.util.AppUtils;

public final class SoltaTecClickListener implements View.OnClickListener {
    public final int action;

    public final SoltaTecActivity activity;

    public SoltaTecClickListener(SoltaTecActivity soltaTecActivity, int action) {
        this.action = action;
        this.activity = soltaTecActivity;
    }

    @Override
    public void onClick(View view) {
        SoltaTecActivity soltaTecActivity = this.activity;
        switch (action) {
            case 0:
                soltaTecActivity.finish();
                return;
            case 1:
                soltaTecActivity.loadSoltaTec();
                return;
            default:
                // question and answer must be non-null here; either being empty blocks copying
                // with a toast.
                if (soltaTecActivity.question.isEmpty() || soltaTecActivity.answer.isEmpty()) {
                    AppUtils.showFadingToast(soltaTecActivity.context, "没有内容可复制");
                    return;
                }

                // 拼接要复制的文本内容：问题和答案之间用换行符分隔
                String textToCopy = "问题：" + soltaTecActivity.question + "\n\n答案：" + soltaTecActivity.answer;

                // 获取剪贴板管理器
                ClipboardManager clipboard = (ClipboardManager) soltaTecActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建剪贴数据
                ClipData clip = ClipData.newPlainText("脑筋急转弯", textToCopy);
                // 设置剪贴板内容
                clipboard.setPrimaryClip(clip);

                // 提示用户复制成功
                AppUtils.showFadingToast(soltaTecActivity.context, "已复制到剪贴板");
        }
    }
}
