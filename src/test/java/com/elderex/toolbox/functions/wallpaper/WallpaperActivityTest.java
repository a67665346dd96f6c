package com.elderex.toolbox.functions.wallpaper;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 高清壁纸: the wallpaper tabs (categories, newest, hottest, Unsplash), each with its own list page. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    /** The four tabs are shown in order and each has its page. */
    @Test
    public void showsTheFourWallpaperTabs() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();

        TabLayout tabs = (TabLayout) activity.binding.tabLayout;
        assertEquals(4, tabs.getTabCount());
        assertEquals("分类", tabs.getTabAt(0).getText().toString());
        assertEquals("最热", tabs.getTabAt(2).getText().toString());
        assertEquals(4, ((ViewPager) activity.binding.viewPager).getAdapter().getCount());
    }
}
