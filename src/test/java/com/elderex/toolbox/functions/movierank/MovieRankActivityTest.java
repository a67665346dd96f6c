package com.elderex.toolbox.functions.movierank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.elderex.toolbox.testing.ScreenReader.settle;
import static com.elderex.toolbox.testing.ScreenReader.shownAndSized;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.MultiActionHandler;
import app.ranking.RankFragment;
import app.ranking.RankItem;

import http.HttpClient;

import com.google.android.material.tabs.TabLayout;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    /** The web-film tab lists the ranking service's films by rank, each with its box office. */
    @Test
    public void theFirstTabListsTheFilmsByRank() throws Exception {
        MovieRankActivity activity = Robolectric.buildActivity(MovieRankActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RankFragment films = (RankFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");

        assertTrue(ScreenReader.await(() -> films.adapter.items.size() == 10));
        RankItem first = (RankItem) films.adapter.items.get(0);
        assertEquals(1, first.rank);
        assertEquals("maoyan5 第1名（" + java.time.LocalDate.now() + "）", first.title);
        assertTrue(first.score, first.score.startsWith("票房"));
    }

    /** Opens the screen and presses the tabs one after another as a user does, letting each page's answer arrive. */
    private static RankFragment pressTabs(int... tabs) throws InterruptedException {
        MovieRankActivity activity = Robolectric.buildActivity(MovieRankActivity.class).setup().get();
        for (int tab : tabs) {
            View tabView = activity.binding.tabLayout.getTabAt(tab).view;
            assertTrue(shownAndSized(tabView));
            tabView.performClick();
            settle(5, () -> false);
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RankFragment && ((RankFragment) fragment).rankType == tabs[tabs.length - 1]) {
                return (RankFragment) fragment;
            }
        }
        throw new AssertionError("no page " + tabs[tabs.length - 1]);
    }

    /** The page's first row is shown, sized and ranked 1. */
    private static void assertRowShown(RankFragment page) throws InterruptedException {
        RecyclerView list = (RecyclerView) page.binding.tertiary;
        assertTrue("no row shown and sized", settle(25, () -> shownAndSized(list.getChildAt(0))));
        assertTrue(ScreenReader.textOf(list.getChildAt(0)), ScreenReader.textOf(list.getChildAt(0)).contains("第1名"));
    }

    /** 电视剧 and 网络剧, pressed one after the other or straight from 网播电影, show their rows; with the requests failing, their 重试, which loads them. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void seriesTabsShowTheirPagesWhenPressed() throws Exception {
        String proxyPort = System.getProperty("https.proxyPort");
        for (int[] tabs : new int[][]{{2, 3}, {3, 2}, {3}}) {
            assertRowShown(pressTabs(tabs));
            // The stand-in out of reach, its open connections dropped: the requests fail as they do without a network.
            System.setProperty("https.proxyPort", "1");
            HttpClient.getInstance().client.connectionPool().evictAll();
            RankFragment page;
            try {
                page = pressTabs(tabs);
            } finally {
                System.setProperty("https.proxyPort", proxyPort);
            }
            MultiActionHandler error = (MultiActionHandler) page.binding.primary;
            View retry = (View) error.source;
            assertTrue("重试 not shown and sized", settle(25, () -> shownAndSized(retry)));
            assertTrue(ScreenReader.showsPicture(((View) error.target).findViewById(com.elderex.toolbox.R.id.iv_cover)));
            assertEquals("重试", ScreenReader.textOf(retry).trim());
            retry.performClick();
            assertRowShown(page);
        }
    }
}
