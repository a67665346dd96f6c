package com.elderex.toolbox.functions.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.wallpaper.CategoryFragment;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.wallpaper.WallpaperCategory;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 高清壁纸: the wallpaper tabs (categories, newest, hottest, Unsplash), each with its own list page. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    /** The four tabs are shown in order; the first lists the wallpaper service's categories. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheFourWallpaperTabs() throws Exception {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();

        TabLayout tabs = (TabLayout) activity.binding.tabLayout;
        assertEquals(4, tabs.getTabCount());
        assertEquals("分类", tabs.getTabAt(0).getText().toString());
        assertEquals("最热", tabs.getTabAt(2).getText().toString());
        assertEquals(4, ((ViewPager) activity.binding.viewPager).getAdapter().getCount());

        CategoryFragment categories = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryFragment) {
                categories = (CategoryFragment) fragment;
            }
        }
        CategoryFragment page = categories;
        assertTrue(ScreenReader.await(() -> page.items.size() == 8));
        assertEquals("风景", ((WallpaperCategory) page.items.get(0)).getName());
        // each category's cover shows across its tile
        View tile = ((RecyclerView) page.binding.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        ImageView cover = tile.findViewById(R.id.image);
        assertTrue(ScreenReader.shownAndSized(cover) && ScreenReader.showsPicture(cover));
        assertEquals(tile.getWidth(), cover.getWidth(), 3);
    }
}
