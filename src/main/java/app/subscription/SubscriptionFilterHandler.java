/*
 * Serves two callbacks for SubscriptionListActivity. As an activity-result callback it reloads the
 * list after a RESULT_OK from the add or edit screen, shows a toast and starts a server sync while
 * the membership has not expired. As an option listener it maps the chosen filter title to the
 * activity's filterType, updates the filter button text and reloads. The mode field matters only
 * for activity results: 0 means added and any other value means updated.
 */
package app.subscription;

import com.elderex.toolbox.functions.subscription.SubscriptionListActivity;

import java.text.DecimalFormat;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.util.AppUtils;
import app.util.UserSession;
import android.app.Activity;

public final class SubscriptionFilterHandler implements androidx.activity.result.ActivityResultCallback, OptionSelectListener {
    public final SubscriptionListActivity activity;
    /**
     * In onActivityResult, 0 selects the add message and every other value selects the update
     * message. onSelect ignores it.
     */
    public final int mode;

    public SubscriptionFilterHandler(SubscriptionListActivity subscriptionListActivity, int i) {
        this.mode = i;
        this.activity = subscriptionListActivity;
    }

    @Override
    public void onActivityResult(Object activityResult) {
        SubscriptionListActivity subscriptionListActivity = this.activity;
        int i = this.mode;
        androidx.activity.result.ActivityResult activityResult2 = (androidx.activity.result.ActivityResult) activityResult;
        switch (i) {
            case 0:
                DecimalFormat decimalFormat = SubscriptionListActivity.priceFormat;
                subscriptionListActivity.getClass();
                // The list reloads only on Activity.RESULT_OK.
                // Any other result changes nothing.
                if (activityResult2.getResultCode() == Activity.RESULT_OK) {
                    // The list reloads before the toast and the sync, so the new or edited item
                    // shows even if the sync is skipped.
                    subscriptionListActivity.loadSubscriptions();
                    AppUtils.showFadingToast(subscriptionListActivity, "添加成功");
                    long millis = System.currentTimeMillis();
                    // Sync starts only when the membership expiry lies after the current time, and
                    // syncToServer repeats a membership check of its own.
                    if (UserSession.getMembershipExpiry() > millis) {
                        SubscriptionSyncUtils.getInstance().syncToServer(subscriptionListActivity);
                    }
                }
                break;
            // Covers every non-zero mode, the edit result included.
            default:
                DecimalFormat decimalFormat2 = SubscriptionListActivity.priceFormat;
                subscriptionListActivity.getClass();
                if (activityResult2.getResultCode() == Activity.RESULT_OK) {
                    subscriptionListActivity.loadSubscriptions();
                    AppUtils.showFadingToast(subscriptionListActivity, "更新成功");
                    long millis = System.currentTimeMillis();
                    if (UserSession.getMembershipExpiry() > millis) {
                        SubscriptionSyncUtils.getInstance().syncToServer(subscriptionListActivity);
                    }
                }
                break;
        }
    }

    @Override
    public void onSelect(OptionItem item) {
        DecimalFormat decimalFormat = SubscriptionListActivity.priceFormat;
        SubscriptionListActivity subscriptionListActivity = this.activity;
        subscriptionListActivity.getClass();
        // Stored so the next time the filter sheet opens it preselects this title.
        subscriptionListActivity.currentFilterTitle = item.title;
        if (item.title.equals("全部订阅")) {
            subscriptionListActivity.filterType = 0;
        } else if (item.title.equals("正在订阅")) {
            subscriptionListActivity.filterType = 1;
        } else if (item.title.equals("停止订阅")) {
            subscriptionListActivity.filterType = 2;
        } else {
            // Any title other than the three above, "永久订阅" included, maps to filter type 3.
            subscriptionListActivity.filterType = 3;
        }
        subscriptionListActivity.binding.actionButton.setText(item.title);
        // Reload after filterType is set so that the new filter applies.
        subscriptionListActivity.loadSubscriptions();
    }
}
