/*
 * Handles the clicks of the image-to-Base64 screen with one listener class whose constructor mode
 * picks the action: closing, clearing, encoding the chosen image, decoding typed Base64, opening a
 * picker dialog, saving the image or copying the text. Decoding and saving are handed to the
 * activity's executor after a loading dialog is shown, and the Runnables in this package later
 * dismiss that dialog. Checks for a chosen bitmap or non-empty text come first, so the decode and
 * save tasks start only with input present.
 */
package app.textwatch;

import app.callback3.CallbackDispatcher;
import app.image.DialogBuilder;
import app.task3.UiTask;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;

import app.permission.PermissionChecker;

import app.text.EditTextUtil;

import app.report.ErrorReporter;
import android.content.Context;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageToBase64Activity activity;

    public ButtonClickListener(ImageToBase64Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ImageToBase64Activity imageToBase64Activity = this.activity;
        switch (i) {
            case 0:
                imageToBase64Activity.finish();
                return;
            case 1:
                imageToBase64Activity.binding.inputText.setText("");
                imageToBase64Activity.showPreview(null);
                return;
            case 2:
                if (imageToBase64Activity.selectedBitmap == null) {
                    AppUtils.showFadingToast(imageToBase64Activity.context, "请先选择图片");
                    return;
                }
                // Exceptions thrown while convertToBase64 runs on this thread are caught and shown
                // with the conversion-failed prefix.
                try {
                    imageToBase64Activity.convertToBase64();
                    return;
                } catch (Exception e) {
                    ErrorReporter.showError(e, new StringBuilder("转换失败："), imageToBase64Activity.context);
                    return;
                }
            case 3:
                // The text is read here on the main thread, so the queued task receives a plain
                // string instead of the view.
                String base64Text = EditTextUtil.getText(imageToBase64Activity.binding.inputText);
                if (TextUtils.isEmpty(base64Text)) {
                    AppUtils.showFadingToast(imageToBase64Activity.context, "请先输入Base64编码");
                    return;
                }
                try {
                    // Both buttons are disabled before the work is queued, so a second tap cannot
                    // start another run; BitmapUpdater, ExceptionNotifier and ImageTask modes 1 to
                    // 4 turn them back on.
                    imageToBase64Activity.binding.convertButton.setEnabled(false);
                    imageToBase64Activity.binding.decodeButton.setEnabled(false);
                    DialogManager.getInstance().showLoadingDialog(imageToBase64Activity, "正在解析Base64编码...");
                    imageToBase64Activity.executor.execute(new UiTask(2, imageToBase64Activity, base64Text));
                    return;
                } catch (Exception e) {
                    ErrorReporter.showError(e, new StringBuilder("转换失败："), imageToBase64Activity.context);
                    return;
                }
            case 4:
                // The fields are set before build(), which creates the dialog from them; its
                // result goes to the CallbackDispatcher.
                DialogBuilder dialogBuilder = new DialogBuilder(imageToBase64Activity);
                dialogBuilder.mode = 1;
                dialogBuilder.type = 0;
                dialogBuilder.setMaxCount(1);
                dialogBuilder.listener = new CallbackDispatcher(imageToBase64Activity, 22);
                dialogBuilder.build().show();
                return;
            case 5:
                if (imageToBase64Activity.selectedBitmap == null) {
                    AppUtils.showFadingToast(imageToBase64Activity.context, "没有可保存的图片");
                    return;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || PermissionChecker.checkPermission(imageToBase64Activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    if (imageToBase64Activity.selectedBitmap != null) {
                        DialogManager.getInstance().showLoadingDialog(imageToBase64Activity, "正在保存图片...");
                        // Mode 9 reaches ImageTask's default branch, so the gallery save runs on
                        // the executor thread.
                        imageToBase64Activity.executor.execute(new ImageTask(imageToBase64Activity, 9));
                        return;
                    }
                    return;
                } else {
                    imageToBase64Activity.pickImageLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    return;
                }
            default:
                // Any mode outside 0 to 5 lands here and copies the whole field content under a
                // fixed clip label.
                String copyText = EditTextUtil.getText(imageToBase64Activity.binding.inputText);
                if (TextUtils.isEmpty(copyText)) {
                    AppUtils.showFadingToast(imageToBase64Activity.context, "没有可复制的Base64编码");
                    return;
                }
                ((ClipboardManager) imageToBase64Activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Base64编码", copyText));
                AppUtils.showFadingToast(imageToBase64Activity.context, "Base64编码已复制到剪贴板");
                return;
        }
    }
}
