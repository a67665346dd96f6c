package com.elderex.toolbox.functions.earthquake;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
