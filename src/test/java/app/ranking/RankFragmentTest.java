package app.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.MultiActionHandler;
import app.callback4.MultiCallback;

import com.elderex.toolbox.functions.movierank.MovieRankActivity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;


import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A film/TV ranking page: the ranking service's list with rank, title and the figure of its list type. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    private static RankFragment page(int rankType) {
        MovieRankActivity activity = Robolectric.buildActivity(MovieRankActivity.class).setup().get();
        activity.binding.viewPager.setCurrentItem(rankType, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RankFragment && ((RankFragment) fragment).rankType == rankType) {
                return (RankFragment) fragment;
            }
        }
        throw new AssertionError("no page " + rankType);
    }

    /** The TV page lists each show of the ranking service with its rank, channel and ratings. */
    @Test
    public void listsTheTvRanking() throws Exception {
        RankFragment page = page(1);
        assertTrue(ScreenReader.await(() -> page.adapter.items.size() == 10));
        RankItem item = (RankItem) page.adapter.items.get(0);
        assertEquals(1, item.rank);
        assertEquals("频道1", item.author);
        assertTrue(item.score, item.score.startsWith("收视率") && item.score.contains("份额"));
    }

    /** A failed request, or an answer that doesn't parse, shows the error layout with its failure picture; its 重试 loads the ranking's rows. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void failedRequestShowsTheErrorLayout() throws Exception {
        for (boolean unparseable : new boolean[]{false, true}) {
            RankFragment page = page(0);
            // The first request's answer lands before the failure, so only 重试 can bring the rows after it.
            assertTrue(ScreenReader.await(() -> page.adapter.items.size() == 10));
            if (unparseable) {
                new MultiCallback(page, 11).onResponse(new Response.Builder().request(new Request.Builder().url("https://cn.apihz.cn/api/bang/maoyan5.php").build())
                        .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create("<html>busy</html>", MediaType.get("text/html"))).build());
            } else {
                new MultiCallback(page, 11).onFailure(new IOException("no network"));
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            ConstraintLayout error = (ConstraintLayout) ((MultiActionHandler) page.binding.primary).target;
            assertEquals(View.VISIBLE, error.getVisibility());
            assertTrue(ScreenReader.showsPicture(error.findViewById(com.elderex.toolbox.R.id.iv_cover)));
            View retry = error.findViewById(com.elderex.toolbox.R.id.btn_more_settings);
            assertTrue(ScreenReader.shownAndSized(retry));
            assertEquals("重试", ScreenReader.textOf(retry).trim());
            retry.performClick();
            RecyclerView list = (RecyclerView) page.binding.tertiary;
            assertTrue("after 重试 the error layout still shows or no row does", ScreenReader.await(() -> !error.isShown() && ScreenReader.shownAndSized(list.getChildAt(0))));
            assertTrue(ScreenReader.textOf(list.getChildAt(0)).contains("maoyan5 第1名"));
        }
    }
}
