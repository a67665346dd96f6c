/*
 * Broadcast receiver whose mode picks one of two reactions. Mode 0 handles a sync-complete
 * broadcast: it clears the activity's syncStarted flag and shows a toast when the "success" extra
 * is false. Any other mode just reloads the subscription list.
 */
package app.subscription;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elderex.toolbox.functions.subscription.SubscriptionListActivity;

import java.text.DecimalFormat;

import app.util.AppUtils;

/**
 * 订阅同步广播接收器
 */
public final class SubscriptionSyncReceiver extends BroadcastReceiver {
    public final SubscriptionListActivity activity;
    public final int mode;

    public SubscriptionSyncReceiver(SubscriptionListActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = this.mode;
        SubscriptionListActivity activity = this.activity;
        switch (i) {
            case 0:
                // Cleared before the result is checked, so a new sync can start after success or
                // failure alike.
                activity.syncStarted = false;
                // A broadcast without the extra defaults to false and is treated as a failed sync.
                boolean success = intent.getBooleanExtra("success", false);
                if (!success) {
                    AppUtils.showFadingToast(activity, "同步失败，请稍后重试");
                }
                break;
            default:
                DecimalFormat decimalFormat = SubscriptionListActivity.priceFormat;
                // Every non-zero mode reloads the list, without looking at the intent.
                activity.loadSubscriptions();
                break;
        }
    }

}
