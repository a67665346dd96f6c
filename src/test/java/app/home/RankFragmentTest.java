package app.home;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.browse.MultiActionHandler;
import app.catalog.ToolCatalog;

import callbacks.ResponseDispatcher;

import com.elderex.toolbox.entity.function;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 热门排行榜: the server's ranking of tools, each shown with the catalogue tool's icon (reply handed to the OkHttp callback the tab passes). */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    private static RankFragment rankTab() {
        HomepageFragment home = (HomepageFragment) HomepageFragmentTest.main().fragments.get(0);
        ((ViewPager2) home.binding.pager).setCurrentItem(1, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof RankFragment) {
                return (RankFragment) fragment;
            }
        }
        throw new AssertionError("no RankFragment");
    }

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.appserver.example/tool/api/getFunctionList?sort=1").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** Ranked tools are listed in the server's order with their usage and the catalogue's icon. */
    @Test
    public void listsTheRanking() throws Exception {
        RankFragment rank = rankTab();
        new ResponseDispatcher(rank, 18).onResponse(null, reply("{\"code\":200,\"data\":["
                + "{\"title\":\"习惯打卡\",\"usageCount\":120,\"stars\":5},{\"title\":\"纪念日\",\"usageCount\":80,\"stars\":4}]}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rank.fragments.size());
        function first = (function) rank.fragments.get(0);
        assertEquals("习惯打卡", first.getTitle());
        assertEquals(120, first.getUsageCount());
        assertEquals(ToolCatalog.findFunction("习惯打卡").getIcon(), first.getIcon());
    }

    /** A failed request shows the empty state with retry. */
    @Test
    public void failedRequestShowsTheEmptyState() {
        RankFragment rank = rankTab();
        new ResponseDispatcher(rank, 18).onFailure(null, new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ConstraintLayout) ((MultiActionHandler) rank.binding.emptyState).target).getVisibility());
    }
}
