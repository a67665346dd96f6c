/*
 * Runnable that reports a finished account binding on the binding screen. It closes any loading
 * dialog first, then either shows a success toast and reloads the binding state, or shows a
 * failure dialog with the given message.
 */
package app.callback2;

import app.browse.MultiActionHandler;
import app.ui3.DialogManager;
import app.util.AppUtils;
import com.elderex.toolbox.setting.AccountBindingActivity;

/**
 * 账户绑定设置Activity绑定结果Runnable类
 *
 * mode：
 * - 0 → 提示绑定成功并刷新绑定状态
 * - 其他 → 弹窗提示绑定失败
 */
public final class BindResultTask implements Runnable {

    /**
     * target.source must be an AccountBindingActivity, because both branches cast it. Any other
     * type throws ClassCastException in run.
     */
    public final MultiActionHandler target;
    public final int mode;

    public BindResultTask(MultiActionHandler target, String message, int mode) {
        this.target = target;
        this.message = message;
        this.mode = mode;
    }

    /**
     * In mode 0 the message is the prefix of the success text, for example "X" shows "X绑定成功". In
     * other modes it is the whole body of the failure dialog.
     */
    public final String message;

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Both branches dismiss the loading dialog before showing anything, so the spinner
                // opened when the bind began is closed whatever the outcome.
                DialogManager.getInstance().dismissLoadingDialog();
                AccountBindingActivity bindingActivity = (AccountBindingActivity) target.source;
                AppUtils.showFadingToast(bindingActivity.self, message.concat("绑定成功"));
                // Rereads the binding state so the rows on the screen match the new binding.
                bindingActivity.loadBindAccount();
                break;
            }
            default:
                DialogManager.getInstance().dismissLoadingDialog();
                DialogManager.getInstance().showOkDialog(((AccountBindingActivity) target.source).self, "绑定失败", message);
                break;
        }
    }
}
