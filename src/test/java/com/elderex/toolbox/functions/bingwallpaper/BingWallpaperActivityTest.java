package com.elderex.toolbox.functions.bingwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.adapter.ResultUpdater;
import app.listing.ListItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 必应壁纸: pages of Bing wallpapers are listed; a refresh replaces the list, the next page adds to it. */
@RunWith(RobolectricTestRunner.class)
public class BingWallpaperActivityTest {

    private static ArrayList<ListItem> page(String... titles) {
        ArrayList<ListItem> items = new ArrayList<>();
        for (String title : titles) {
            ListItem item = new ListItem();
            item.title = title;
            item.url = "https://img.example/" + title + ".jpg";
            items.add(item);
        }
        return items;
    }

    /** The screen's own request fails here (no network): the spinner stops and a new load is allowed. */
    @Test
    public void aFailedLoadStopsTheSpinner() throws Exception {
        BingWallpaperActivity activity = Robolectric.buildActivity(BingWallpaperActivity.class).setup().get();
        for (int i = 0; i < 500 && activity.loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.loading);
        assertEquals(View.INVISIBLE, ((View) activity.binding.progressBar).getVisibility());
    }

    /** A refreshed first page replaces the list; a further page is appended after it. */
    @Test
    public void aRefreshReplacesAndTheNextPageAppends() {
        BingWallpaperActivity activity = Robolectric.buildActivity(BingWallpaperActivity.class).setup().get();

        new ResultUpdater(1, activity, page("old"), false).run();
        new ResultUpdater(1, activity, page("a", "b"), false).run();
        new ResultUpdater(1, activity, page("c"), true).run();
        assertEquals(3, activity.items.size());
        assertEquals("a", ((ListItem) activity.items.get(0)).title);
        assertEquals("c", ((ListItem) activity.items.get(2)).title);
    }
}
