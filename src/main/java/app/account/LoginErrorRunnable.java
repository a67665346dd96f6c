/*
 * Reports a failed login by dismissing the loading dialog and toasting "登录失败：" followed by the
 * message, using the activity's self context. Both type values take this same path, so type does
 * not change the outcome.
 */
package app.account;

import app.ThemedActivity;
import app.ui3.DialogManager;

import com.elderex.toolbox.user.fastLoginActivity;

import app.report.ErrorReporter;

public final class LoginErrorRunnable implements Runnable {
    public final fastLoginActivity activity;
    public final int type;
    public final String message;

    public LoginErrorRunnable(fastLoginActivity activity, String message, int type) {
        this.type = type;
        this.activity = activity;
        this.message = message;
    }

    /**
     * Dismisses whichever loading dialog DialogManager is showing, such as the one opened before
     * QQ login starts.
     */
    @Override
    public final void run() {
        String msg = this.message;
        switch (type) {
            case 0: {
                int i = fastLoginActivity.DEFAULT_FLAG;
                ThemedActivity host = activity;
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.toastAppended(new StringBuilder("登录失败："), msg, host.self);
                break;
            }
            default: {
                int i = fastLoginActivity.DEFAULT_FLAG;
                ThemedActivity host = activity;
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.toastAppended(new StringBuilder("登录失败："), msg, host.self);
                break;
            }
        }
    }
}
