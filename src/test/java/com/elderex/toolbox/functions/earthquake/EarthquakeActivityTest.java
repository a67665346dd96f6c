package com.elderex.toolbox.functions.earthquake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.toolbox.callbacks.MultiCallback;

import com.google.android.material.tabs.TabLayout;



import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weather.QuickEarthquakeFragment;
import weather.SearchKeywordEntry;

/** 地震预警: earthquake reports in two tabs, quick reports and formal measurements. */
@RunWith(RobolectricTestRunner.class)
public class EarthquakeActivityTest {

    /** The tabs are shown in order, each with its page. */
    @Test
    public void showsTheTabsInOrder() {
        EarthquakeActivity activity = Robolectric.buildActivity(EarthquakeActivity.class).setup().get();

        TabLayout tabs = activity.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("震情速报", tabs.getTabAt(0).getText().toString());
        assertEquals("正式测定", tabs.getTabAt(1).getText().toString());
        assertEquals(2, activity.binding.viewPager.getAdapter().getItemCount());
    }

    /** The quick-report tab lists each quake of the earthquake service with its magnitude, place and depth. */
    @Test
    public void theQuickReportTabListsTheQuakes() throws Exception {
        EarthquakeActivity activity = Robolectric.buildActivity(EarthquakeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        QuickEarthquakeFragment quick = (QuickEarthquakeFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");

        assertTrue(ScreenReader.await(() -> quick.items.size() == 5));
        SearchKeywordEntry quake = (SearchKeywordEntry) quick.items.get(1);
        assertTrue(quake.keyword, quake.keyword.endsWith("级地震 速报地点2"));
        assertEquals("15", quake.depth);
    }
}
