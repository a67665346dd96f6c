package app.account;

import com.elderex.toolbox.user.rechargeActivity;

import listeners.PayCallback;

/**
 * Ties the recharge page's views back to the page: its scroll view fades the title bar through it.
 */
public final class PaymentCallback implements PayCallback {
    public final rechargeActivity activity;

    public PaymentCallback(rechargeActivity activity) {
        this.activity = activity;
    }
}
