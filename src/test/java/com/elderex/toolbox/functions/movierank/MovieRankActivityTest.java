package com.elderex.toolbox.functions.movierank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callback4.MultiCallback;
import app.ranking.RankFragment;
import app.ranking.RankItem;

import com.google.android.material.tabs.TabLayout;

import http.HttpClient;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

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

    /** The web-film tab lists the films of the reply by rank, each with its box office. */
    @Test
    public void theFirstTabListsTheFilmsByRank() throws Exception {
        MovieRankActivity activity = Robolectric.buildActivity(MovieRankActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (HttpClient.getInstance().client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        RankFragment films = (RankFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");

        new MultiCallback(films, 11).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://cn.apihz.cn/api/bang/maoyan5.php").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"data\":[{\"top\":1,\"name\":\"周处除三害\",\"releaseInfo\":\"上映3天\",\"splitBoxDesc\":\"1.2亿\"}]}",
                        MediaType.get("application/json"))).build());
        RankItem first = (RankItem) films.adapter.items.get(0);
        assertEquals(1, first.rank);
        assertEquals("周处除三害", first.title);
        assertEquals("票房1.2亿", first.score);
    }
}
