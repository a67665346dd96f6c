package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.browse.MultiActionHandler;
import app.catalog.ToolCatalog;

import callbacks.ResponseDispatcher;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ui.support.CallbackHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** 热门排行榜: the server's ranking of the tools users open, each shown with the catalogue tool's icon. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    private static RankFragment rankTab(HomepageFragment home) {
        ((ViewPager2) home.binding.pager).setCurrentItem(1, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof RankFragment) {
                return (RankFragment) fragment;
            }
        }
        throw new AssertionError("no RankFragment");
    }

    private static RankFragment rankTab() {
        return rankTab((HomepageFragment) HomepageFragmentTest.main().fragments.get(0));
    }

    private static function ranked(RankFragment rank, String title) {
        for (Object item : rank.fragments) {
            if (title.equals(((function) item).getTitle())) {
                return (function) item;
            }
        }
        return null;
    }

    /** A tool opened from the catalogue is reported; the ranking lists it with its use count and the catalogue's icon. */
    @Test
    public void listsTheRanking() throws Exception {
        MainActivity activity = HomepageFragmentTest.main();
        HomeFragment catalogue = null;
        for (Fragment fragment : activity.fragments.get(0).getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                catalogue = (HomeFragment) fragment;
            }
        }
        RecyclerView list = (RecyclerView) catalogue.callback.target;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String title = ((function) catalogue.functions.get(1)).getTitle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        RankFragment rank = rankTab((HomepageFragment) activity.fragments.get(0));
        // The usage report and the ranking request travel apart: pull to refresh until the ranking holds the tool.
        ScreenReader.await(() -> ((View) rank.binding.progressBar).getVisibility() != View.VISIBLE);
        for (int i = 0; i < 20 && ranked(rank, title) == null; i++) {
            Thread.sleep(100);
            new SortChangeListener(rank).onRefresh();
            ScreenReader.await(() -> ((View) rank.binding.progressBar).getVisibility() != View.VISIBLE);
        }
        function tool = ranked(rank, title);
        assertNotNull(title, tool);
        assertTrue(tool.getUsageCount() >= 1);
        assertEquals(ToolCatalog.findFunction(title).getIcon(), tool.getIcon());
        String shown = ScreenReader.textOf((View) rank.binding.recyclerView);
        assertTrue(shown, shown.contains(title) && shown.contains("次使用"));
        // the list's first row holds the sort chips; the ranked tools follow
        View row = ((RecyclerView) rank.binding.recyclerView).findViewHolderForAdapterPosition(1).itemView;
        assertTrue(ScreenReader.showsPicture(row.findViewById(com.elderex.toolbox.R.id.secondImg)));
        assertFalse(((View) ((CallbackHolder) rank.binding.emptyLayout).primary).isShown());
    }

    /** An empty ranking from the server says there is none. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anEmptyRankingSaysSo() throws Exception {
        RankFragment rank = rankTab();
        Response empty = new Response.Builder().request(new Request.Builder().url("https://api.toolbox.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"data\":[]}", MediaType.get("application/json"))).build();
        new ResponseDispatcher(rank, 18).onResponse(null, empty);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View emptyView = (View) ((CallbackHolder) rank.binding.emptyLayout).primary;
        assertTrue(emptyView.isShown() && emptyView.getHeight() > 0);
        assertEquals("暂无排行数据", ((TextView) ((CallbackHolder) rank.binding.emptyLayout).secondary).getText().toString());
    }

    /** A failed request shows the empty state with retry and its failure picture. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void failedRequestShowsTheEmptyState() {
        RankFragment rank = rankTab();
        new ResponseDispatcher(rank, 18).onFailure(null, new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ConstraintLayout emptyState = (ConstraintLayout) ((MultiActionHandler) rank.binding.emptyState).target;
        assertEquals(View.VISIBLE, emptyState.getVisibility());
        assertTrue(ScreenReader.showsPicture(emptyState.findViewById(com.elderex.toolbox.R.id.iv_cover)));
    }
}
