/*
 * Runnable that reports the result of unbinding an account on the binding screen. Every mode
 * closes the loading dialog first. Modes 0 and 2 show a toast and reload the bindings, mode 1
 * shows a failure dialog, and any other mode shows a failure toast. target.secondary must be an
 * AccountBindingActivity, or the cast in run throws.
 */
package app.callback2;

import app.ui3.DialogManager;
import app.util.AppUtils;
import com.elderex.toolbox.setting.AccountBindingActivity;
import ui.support.CallbackHolder;

/**
 * 账户绑定设置Activity解绑结果Runnable类
 *
 * mode：
 * - 0 → 提示消息并刷新绑定状态
 * - 1 → 弹窗提示解绑失败
 * - 2 → 提示解绑成功并刷新绑定状态
 * - 其他 → 提示解绑失败
 */
public final class UnbindResultTask implements Runnable {

    public final CallbackHolder target;
    public final int mode;

    public UnbindResultTask(CallbackHolder target, String message, int mode) {
        this.target = target;
        this.message = message;
        this.mode = mode;
    }

    /**
     * In mode 0 it is shown as is, in mode 2 it is a prefix, with "X" showing "X解绑成功", and in
     * other modes it follows the failure prefix.
     */
    public final String message;

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                DialogManager.getInstance().dismissLoadingDialog();
                AccountBindingActivity bindingActivity = (AccountBindingActivity) target.secondary;
                AppUtils.showFadingToast(bindingActivity.self, message);
                // Reloads the bindings so the rows drop the account that was removed.
                bindingActivity.loadBindAccount();
                break;
            }
            case 1:
                DialogManager.getInstance().dismissLoadingDialog();
                DialogManager.getInstance().showOkDialog(((AccountBindingActivity) target.secondary).self, "解绑失败", message);
                break;
            case 2: {
                DialogManager.getInstance().dismissLoadingDialog();
                AccountBindingActivity bindingActivity = (AccountBindingActivity) target.secondary;
                AppUtils.showFadingToast(bindingActivity.self, message.concat("解绑成功"));
                bindingActivity.loadBindAccount();
                break;
            }
            default:
                DialogManager.getInstance().dismissLoadingDialog();
                // Unlike mode 1, this failure path shows a toast instead of a dialog. The message
                // is added after "解绑失败：".
                AppUtils.showFadingToast(((AccountBindingActivity) target.secondary).self, "解绑失败：".concat(message));
                break;
        }
    }
}
