package com.elderex.toolbox.functions.movierank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ranking.RankFragment;
import app.ranking.RankItem;

import com.google.android.material.tabs.TabLayout;



import com.elderex.toolbox.testing.ScreenReader;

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
}
