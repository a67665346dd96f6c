package com.elderex.toolbox.functions.assets;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elderex.toolbox.database.Asset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The owned-items tracker: total price and total cost per day of use over the listed assets. */
@RunWith(RobolectricTestRunner.class)
public class AssetListActivityTest {

    private static void store(String title, double price, long buyDate) {
        Asset asset = new Asset();
        asset.setTitle(title);
        asset.setPrice(price);
        asset.setBuyDate(buyDate);
        asset.save();
    }

    /** The job: 300 over 30 days of use costs 10 a day; an asset without a buy date counts its whole price. */
    @Test
    public void totalsSumPricesAndDailyCosts() {
        Calendar bought = Calendar.getInstance();
        bought.add(Calendar.DATE, -30);
        store("耳机", 300, bought.getTimeInMillis());
        store("水杯", 50, -1);

        AssetListActivity activity = Robolectric.buildActivity(AssetListActivity.class).setup().get();
        assertEquals("¥350.00", activity.binding.detailView.getText().toString());
        assertEquals("¥60.00", activity.binding.footerView.getText().toString());
        assertEquals(2, activity.assets.size());
        assertEquals(View.GONE, activity.binding.subtitleView.getVisibility());
    }

    @Test
    public void withNoAssetsTheEmptyViewShows() {
        AssetListActivity activity = Robolectric.buildActivity(AssetListActivity.class).setup().get();
        assertEquals("¥0.00", activity.binding.detailView.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.subtitleView.getVisibility());
    }
}
