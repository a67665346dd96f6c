package com.elderex.toolbox.functions.taltario;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 金价历史: gold price history in two tabs (Shanghai and London gold), each a chart over a chosen period. */
@RunWith(RobolectricTestRunner.class)
public class TaltaRioActivityTest {

    /** The tabs are shown in order, each with its page. */
    @Test
    public void showsTheTabsInOrder() {
        TaltaRioActivity activity = Robolectric.buildActivity(TaltaRioActivity.class).setup().get();

        TabLayout tabs = activity.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("沪金", tabs.getTabAt(0).getText().toString());
        assertEquals("伦敦金", tabs.getTabAt(1).getText().toString());
        assertEquals(2, activity.binding.viewPager.getAdapter().getItemCount());
    }
}
