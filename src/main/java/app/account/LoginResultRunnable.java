/*
 * Runs one of two fixed outcomes chosen by action. With 0 it dismisses the loading dialog and
 * toasts that the account or password is wrong or no email is bound. Any other value broadcasts
 * the GROUP_SORT_CHANGED intent action from the activity's self context.
 */
package app.account;

import android.content.Intent;

import app.ThemedActivity;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.user.fastLoginActivity;

public final class LoginResultRunnable implements Runnable {
    public final fastLoginActivity activity;
    public final int action;

    public LoginResultRunnable(fastLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                int i = fastLoginActivity.DEFAULT_FLAG;
                ThemedActivity host = activity;
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(host.self, "登录出错：账号密码不正确或未绑定邮箱");
                break;
            }
            default: {
                int i = fastLoginActivity.DEFAULT_FLAG;
                ThemedActivity host = activity;
                // The intent carries no extras, so receivers registered for this action learn only
                // that it was sent.
                host.self.sendBroadcast(new Intent("com.elderex.toolbox.GROUP_SORT_CHANGED"));
                break;
            }
        }
    }
}
