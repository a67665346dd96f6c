package app.ranking;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.browse.MultiActionHandler;
import app.callback4.MultiCallback;

import com.elderex.toolbox.functions.movierank.MovieRankActivity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A film/TV ranking page: the ranking service's list with rank, title and the figure of its list type. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    private static RankFragment firstPage() {
        MovieRankActivity activity = Robolectric.buildActivity(MovieRankActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RankFragment && ((RankFragment) fragment).rankType == 0) {
                return (RankFragment) fragment;
            }
        }
        throw new AssertionError("no box-office page");
    }

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://cn.apihz.cn/api/bang/maoyan5.php").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** The box-office page lists each film with its rank, release info and box office. */
    @Test
    public void listsTheBoxOfficeRanking() throws Exception {
        RankFragment page = firstPage();
        new MultiCallback(page, 11).onResponse(reply("{\"data\":[{\"top\":1,\"name\":\"流浪地球\","
                + "\"releaseInfo\":\"上映10天\",\"splitBoxDesc\":\"1.2亿\"}]}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RankItem item = (RankItem) page.adapter.items.get(0);
        assertEquals(1, item.rank);
        assertEquals("流浪地球", item.title);
        assertEquals("上映10天", item.author);
        assertEquals("票房1.2亿", item.score);
    }

    /** A failed request shows the error layout. */
    @Test
    public void failedRequestShowsTheErrorLayout() {
        RankFragment page = firstPage();
        new MultiCallback(page, 11).onFailure(new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ConstraintLayout) ((MultiActionHandler) page.binding.primary).target).getVisibility());
    }
}
