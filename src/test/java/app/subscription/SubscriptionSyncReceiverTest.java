package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elderex.toolbox.database.Subscription;
import com.elderex.toolbox.functions.subscription.SubscriptionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The subscription list's receivers: a failed sync is reported, a refresh reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionSyncReceiverTest {

    /** SUBSCRIPTION_SYNC_COMPLETE without success says so; REFRESH_SUBSCRIPTION_UI shows a subscription added meanwhile. */
    @Test
    public void syncResultAndRefresh() {
        LitePal.deleteAll(Subscription.class);
        SubscriptionListActivity activity = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        activity.syncStarted = true;
        activity.sendBroadcast(new Intent("com.elderex.toolbox.SUBSCRIPTION_SYNC_COMPLETE").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.syncStarted);
        assertEquals("同步失败，请稍后重试", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());

        assertEquals(0, activity.subscriptions.size());
        Subscription subscription = new Subscription();
        subscription.setTitle("视频会员");
        subscription.setPrice(25);
        subscription.setActive(true);
        subscription.setSubscribeDate(System.currentTimeMillis());
        subscription.save();
        activity.sendBroadcast(new Intent("com.elderex.toolbox.REFRESH_SUBSCRIPTION_UI").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.subscriptions.size());
    }
}
