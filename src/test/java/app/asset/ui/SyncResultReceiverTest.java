package app.asset.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elderex.toolbox.database.Asset;
import com.elderex.toolbox.functions.assets.AssetListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The asset list's receivers: a failed sync is reported, a refresh reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class SyncResultReceiverTest {

    /** ASSET_SYNC_COMPLETE without success says so; REFRESH_ASSET_UI shows an item added meanwhile. */
    @Test
    public void syncResultAndRefresh() {
        LitePal.deleteAll(Asset.class);
        AssetListActivity activity = Robolectric.buildActivity(AssetListActivity.class).setup().get();
        activity.syncStarted = true;
        activity.sendBroadcast(new Intent("com.elderex.toolbox.ASSET_SYNC_COMPLETE").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.syncStarted);
        assertEquals("同步失败，请稍后重试", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());

        assertEquals(0, activity.assets.size());
        Asset subscription = new Asset();
        subscription.setTitle("耳机");
        subscription.setPrice(399);
        subscription.setActive(true);
        subscription.setBuyDate(System.currentTimeMillis());
        subscription.save();
        activity.sendBroadcast(new Intent("com.elderex.toolbox.REFRESH_ASSET_UI").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.assets.size());
    }
}
