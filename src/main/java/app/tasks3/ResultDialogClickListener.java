/*
 * Handles the two buttons of the result bottom sheet. Action 0 copies the stored text and shows a
 * toast, any other action opens a share chooser, and both then dismiss the sheet.
 */
package app.tasks3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionResultActivity;

/**
 * bottom sheet dialog按钮点击事件
 */
public final class ResultDialogClickListener implements View.OnClickListener {

    public final TextRecognitionResultActivity activity;
    public final BottomSheetDialog dialog;
    public final int action;
    /**
     * Fixed when the sheet is built, so later changes in the activity do not alter what these
     * buttons copy or share.
     */
    public final String text;

    public ResultDialogClickListener(TextRecognitionResultActivity activity, String text,
                              BottomSheetDialog bottomSheetDialog, int action) {
        this.action = action;
        this.activity = activity;
        this.text = text;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                TextRecognitionResultActivity activity = this.activity;
                String text = this.text;
                AppCompatDialog bottomSheetDialog = this.dialog;

                // 复制选中文本到剪贴板
                ClipboardManager clipboard = (ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("识别文本", text);
                clipboard.setPrimaryClip(clip);

                AppUtils.showFadingToast(activity.context, "已复制到剪贴板");
                // Dismissed only after the copy and the toast.
                bottomSheetDialog.dismiss();
                return;
            }
            default: {
                TextRecognitionResultActivity activity = this.activity;
                String text = this.text;
                AppCompatDialog bottomSheetDialog = this.dialog;

                // 分享选中文本
                activity.getClass();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(Intent.createChooser(intent, "分享文本"));
                // Dismissed right after the chooser launches, so the sheet is gone when the user
                // returns.
                bottomSheetDialog.dismiss();
            }
        }
    }
}
