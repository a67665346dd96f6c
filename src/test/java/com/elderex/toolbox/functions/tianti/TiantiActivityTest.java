package com.elderex.toolbox.functions.tianti;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 天梯排行: CPU and graphics ladders in three tabs (phone CPU, desktop CPU, desktop GPU). */
@RunWith(RobolectricTestRunner.class)
public class TiantiActivityTest {

    /** The tabs are shown in order, each with its page. */
    @Test
    public void showsTheTabsInOrder() {
        TiantiActivity activity = Robolectric.buildActivity(TiantiActivity.class).setup().get();

        TabLayout tabs = activity.binding.tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals("手机CPU", tabs.getTabAt(0).getText().toString());
        assertEquals("桌面显卡", tabs.getTabAt(2).getText().toString());
        assertEquals(3, activity.binding.pager.getAdapter().getItemCount());
    }
}
