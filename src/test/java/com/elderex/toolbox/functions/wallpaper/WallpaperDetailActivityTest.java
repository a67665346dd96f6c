package com.elderex.toolbox.functions.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elderex.toolbox.R;

import com.elderex.toolbox.entity.wallpaper.Wallpaper;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The wallpaper category grid: one category's wallpapers from the wallpaper service, page by page. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {

    private static WallpaperDetailActivity open(String categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                .putExtra("categoryId", categoryId).putExtra("categoryName", "风景");
        return Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
    }

    /** The service's wallpapers of the category are shown and the next page skips past them. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheWallpapers() throws Exception {
        WallpaperDetailActivity activity = open("wp-c0");
        assertTrue(ScreenReader.await(() -> activity.items.size() == 20));
        assertTrue(((Wallpaper) activity.items.get(1)).getThumb().startsWith("http://service.picasso.adesk.com/"));
        View tile = activity.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        ImageView wallpaper = tile.findViewById(R.id.bindingHolderResourceName);
        assertTrue(ScreenReader.shownAndSized(wallpaper) && ScreenReader.showsPicture(wallpaper));
        assertEquals(tile.getWidth(), wallpaper.getWidth(), 3);
        assertEquals(20, activity.page);

        activity.loadPage(true);
        assertTrue(ScreenReader.await(() -> activity.items.size() == 40));
        assertEquals(40, activity.page);
    }

    /** A category the service refuses leaves the grid empty with the status text shown and no further pages. */
    @Test
    public void aRefusedCategoryShowsTheStatus() throws Exception {
        WallpaperDetailActivity activity = open("4e4d610cdf714d2966000000");
        assertTrue(ScreenReader.await(() -> activity.binding.statusText.getVisibility() == View.VISIBLE));
        assertFalse(activity.hasMore);
        assertTrue(activity.items.isEmpty());
    }
}
