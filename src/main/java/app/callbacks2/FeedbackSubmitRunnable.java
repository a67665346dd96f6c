/*
 * Posted work for the feedback dialog of an OptionsScreen. Mode 0 asks for the soft keyboard on
 * the dialog's input field. Any other mode reports a failed submit and turns the confirm button
 * back on so the user can try again.
 */
package app.callbacks2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.account.DialogBinding;
import app.ui3.OptionsScreen;
import app.util.AppUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * <p>反馈对话框的 Runnable：模式 0 弹出软键盘，其它模式提示提交失败并恢复提交按钮。</p>
 */
public final class FeedbackSubmitRunnable implements Runnable {

    public final int mode;
    // 0是显示软键盘、1是提交失败

    public final OptionsScreen owner;

    public FeedbackSubmitRunnable(OptionsScreen owner,
                                         int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                TextInputEditText input = (TextInputEditText) ((DialogBinding) owner.binding).inputEdit;
                // 显示软键盘
                InputMethodManager imm = (InputMethodManager) ((Context) owner.host).getSystemService(Context.INPUT_METHOD_SERVICE);
                // A missing input method service or a missing input view skips the request instead
                // of throwing.
                if (imm != null && input != null) {
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            }
            break;
            default:
                // Every mode other than 0 lands here, restoring the enabled confirm button with
                // its 提交 label.
                AppUtils.showFadingToast((Context) owner.host, "提交失败，请稍后重试");
            ((MaterialButton) ((DialogBinding) owner.binding).confirmButton).setEnabled(true);
            ((MaterialButton) ((DialogBinding) owner.binding).confirmButton).setText("提交");

            break;
        }
    }
}
