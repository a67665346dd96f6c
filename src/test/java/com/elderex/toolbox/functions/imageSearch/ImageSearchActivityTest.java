package com.elderex.toolbox.functions.imageSearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertTrue;
import android.view.View;

/** Reverse image search: each tab opens one engine's search-by-image page (Sogou, Baidu, SauceNAO, 360). */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchActivityTest {

    /** Job: the four reverse-search pages load in their tabs. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void opensEachEnginesSearchByImagePage() {
        ImageSearchActivity activity = Robolectric.buildActivity(ImageSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pages take the screen below the tabs (no empty frame shares their height).
        View pages = (View) activity.binding.cache;
        assertTrue(pages.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);

        assertEquals(4, activity.fragments.size());
        assertEquals("https://pic.sogou.com/pic/index.jsp?v=5", shadowOf(activity.fragments.get(0).webView).getLastLoadedUrl());
        assertEquals("https://graph.baidu.com/pcpage/index?tpl_from=pc", shadowOf(activity.fragments.get(1).webView).getLastLoadedUrl());
        assertEquals("https://saucenao.cn/?forceOutSide=true", shadowOf(activity.fragments.get(2).webView).getLastLoadedUrl());
        assertEquals("https://st.so.com/?src=tab_www", shadowOf(activity.fragments.get(3).webView).getLastLoadedUrl());
    }
}
