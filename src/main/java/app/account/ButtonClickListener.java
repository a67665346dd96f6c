package app.account;

import android.content.DialogInterface;
import android.view.View;

import app.ui3.DialogManager;

import com.elderex.toolbox.user.rechargeActivity;

/**
 * One listener class serves the recharge page's buttons, and mode selects the action.
 * Kind 3 is the toolbar's navigation (back) button and closes the page. Kinds 0 to 2
 * (the toggle button, the action button and the header's open/renew button) start the
 * purchase of the chosen membership: the payment channel is asked for, and the choice (this
 * listener again, as the dialog's) makes the order, which rechargeActivity then pays.
 */
public final class ButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final int mode;
    public final rechargeActivity activity;

    public ButtonClickListener(rechargeActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 3:
                this.activity.finish();
                return;
            default:
                DialogManager.showChoiceDialog(this.activity, "选择支付方式", new String[]{"微信支付", "支付宝"}, this);
                return;
        }
    }

    /** The channel chosen: 0 WeChat, 1 Alipay. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.isWechatPay = which == 0;
        this.activity.createOrder();
    }
}
