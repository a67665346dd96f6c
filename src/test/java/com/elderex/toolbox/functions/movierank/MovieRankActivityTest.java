package com.elderex.toolbox.functions.movierank;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 影视排行: film and TV rankings in five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MovieRankActivityTest {

    /** The tabs are shown in order, each with its page. */
    @Test
    public void showsTheTabsInOrder() {
        MovieRankActivity activity = Robolectric.buildActivity(MovieRankActivity.class).setup().get();

        TabLayout tabs = activity.binding.tabLayout;
        assertEquals(5, tabs.getTabCount());
        assertEquals("网播电影", tabs.getTabAt(0).getText().toString());
        assertEquals("综艺", tabs.getTabAt(4).getText().toString());
        assertEquals(5, activity.binding.viewPager.getAdapter().getItemCount());
    }
}
