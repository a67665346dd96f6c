/*
 * Handles the result page's action buttons, one instance per button, with action choosing the
 * behaviour. 0 closes the page, 1 copies, 2 opens a share chooser, 3 opens TranslateActivity. Any
 * other value shows a bottom sheet with the text and copy and share buttons. Every branch but 0
 * calls buildResultText at click time, so the text matches the activity's state at that moment.
 */
package app.tasks3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionResultActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;

/**
 * 识别结果页面的功能按钮点击事件
 */
public final class ResultActionClickListener implements View.OnClickListener {

    public final TextRecognitionResultActivity activity;
    public final int action;

    public ResultActionClickListener(TextRecognitionResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                TextRecognitionResultActivity activity = this.activity;

                activity.finish();
                return;
            }
            case 1: {
                TextRecognitionResultActivity activity = this.activity;

                String text = activity.buildResultText();
                ClipboardManager clipboard = (ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // setPrimaryClip replaces whatever the clipboard held before.
                ClipData clip = ClipData.newPlainText("识别文本", text);
                clipboard.setPrimaryClip(clip);
                AppUtils.showFadingToast(activity.context, "已复制到剪贴板");
                return;
            }
            case 2: {
                TextRecognitionResultActivity activity = this.activity;

                String text = activity.buildResultText();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // createChooser makes the system show a picker every time, even if a default app
                // for text/plain exists.
                activity.startActivity(Intent.createChooser(intent, "分享文本"));
                return;
            }
            case 3: {
                TextRecognitionResultActivity activity = this.activity;

                String text = activity.buildResultText();
                Intent intent = new Intent(activity, TranslateActivity.class);
                intent.putExtra("text", text);
                activity.startActivity(intent);
                return;
            }
            default: {
                TextRecognitionResultActivity activity = this.activity;

                String text = activity.buildResultText();
                // 显示bottom sheet dialog
                View dialogView = LayoutInflater.from(activity).inflate(2131558777, null);
                TextView tvSelectedText = dialogView.findViewById(R.id.tv_selected_text);
                tvSelectedText.setText(text);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
                bottomSheetDialog.setContentView(dialogView);

                // 设置复制按钮
                View btnCopy = dialogView.findViewById(R.id.btn_copy);
                // Both listeners get the text computed above and the sheet, so they act on that
                // snapshot and can dismiss the sheet.
                btnCopy.setOnClickListener(new ResultDialogClickListener(activity, text, bottomSheetDialog, 0));

                // 设置分享按钮
                View btnShare = dialogView.findViewById(R.id.btn_share);
                btnShare.setOnClickListener(new ResultDialogClickListener(activity, text, bottomSheetDialog, 1));

                bottomSheetDialog.show();
            }
        }
    }
}
