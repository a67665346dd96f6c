package com.elderex.toolbox.functions.bingwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listing.ListItem;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 必应壁纸: pages of Bing wallpapers from the server are listed; a refresh replaces the list, the next page adds to it. */
@RunWith(RobolectricTestRunner.class)
public class BingWallpaperActivityTest {

    private static void awaitLoaded(BingWallpaperActivity activity) throws InterruptedException {
        assertTrue(ScreenReader.await(() -> !activity.loading));
    }

    /**
     * The server's first page lists the wallpapers from today back, each row's picture as wide as the row; the next
     * page is appended, a refresh starts over.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void pagesOfWallpapersFromToday() throws Exception {
        BingWallpaperActivity activity = Robolectric.buildActivity(BingWallpaperActivity.class).setup().get();
        awaitLoaded(activity);
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) activity.binding.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        View picture = row.findViewById(R.id.urlEditText);
        assertTrue(picture.isShown() && picture.getHeight() > 0);
        assertEquals(row.getWidth(), picture.getWidth());
        assertEquals(View.INVISIBLE, ((View) activity.binding.progressBar).getVisibility());
        assertEquals(20, activity.items.size());
        assertEquals("必应每日壁纸 " + LocalDate.now(), ((ListItem) activity.items.get(0)).title);
        assertTrue(activity.hasMore);

        activity.loadData(true);
        awaitLoaded(activity);
        assertEquals(40, activity.items.size());
        assertEquals("必应每日壁纸 " + LocalDate.now().minusDays(20), ((ListItem) activity.items.get(20)).title);

        activity.loadData(false);
        awaitLoaded(activity);
        assertEquals(20, activity.items.size());
        assertEquals("必应每日壁纸 " + LocalDate.now(), ((ListItem) activity.items.get(0)).title);
    }
}
