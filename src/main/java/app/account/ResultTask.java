package app.account;

import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.user.rechargeActivity;

/**
 * Shows on the recharge page the outcome of a request that did not bring membership: kind 1 a
 * redeem code, kind 2 an order check or restore. The loading dialog opened for the request is
 * closed first, then the message is shown.
 */
public final class ResultTask implements Runnable {
    public final rechargeActivity activity;
    public final String message;
    public final int kind;

    public ResultTask(rechargeActivity activity, String message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogManager.getInstance().dismissLoadingDialog();
        AppUtils.showFadingToast(this.activity.self, this.message);
    }
}
