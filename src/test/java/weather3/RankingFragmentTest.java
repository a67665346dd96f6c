package weather3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.elderex.toolbox.testing.ScreenReader.settle;
import static com.elderex.toolbox.testing.ScreenReader.shownAndSized;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.MultiActionHandler;

import com.elderex.toolbox.functions.weatherrank.WeatherRankActivity;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    private static RankingFragment page(WeatherRankActivity activity, int type) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RankingFragment && ((RankingFragment) fragment).type == type) {
                return (RankingFragment) fragment;
            }
        }
        throw new AssertionError("no RankingFragment of type " + type);
    }

    private static RankingFragment firstPage() {
        return page(Robolectric.buildActivity(WeatherRankActivity.class).setup().get(), 0);
    }

    private static void assertRanked(RankingFragment page, boolean highestFirst) throws Exception {
        assertTrue(ScreenReader.await(() -> page.adapter.items != null && ((List<?>) page.adapter.items).size() == 20));
        List<?> stations = (List<?>) page.adapter.items;
        for (int i = 1; i < stations.size(); i++) {
            Station before = (Station) stations.get(i - 1);
            Station station = (Station) stations.get(i);
            assertEquals(i + 1, station.rank);
            assertTrue(highestFirst ? before.value >= station.value : before.value <= station.value);
        }
        assertTrue((String) page.adapter.extra, ((String) page.adapter.extra).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:00"));
    }

    /** Each station row is ranked in reply order with its value, the reply's time heading the list: hourly highest first, the minimum tab lowest first. */
    @Test
    public void listsTheStations() throws Exception {
        WeatherRankActivity activity = Robolectric.buildActivity(WeatherRankActivity.class).setup().get();
        assertRanked(page(activity, 0), true);

        activity.binding.tabLayout.getTabAt(2).select();
        assertRanked(page(activity, 2), false);
    }

    /** Opens the screen and presses the tabs one after another as a user does, letting each page's answer arrive. */
    private static RankingFragment pressTabs(int... tabs) throws InterruptedException {
        WeatherRankActivity activity = Robolectric.buildActivity(WeatherRankActivity.class).setup().get();
        for (int tab : tabs) {
            View tabView = activity.binding.tabLayout.getTabAt(tab).view;
            assertTrue(shownAndSized(tabView));
            tabView.performClick();
            settle(5, () -> false);
        }
        return page(activity, tabs[tabs.length - 1]);
    }

    /** The page's first station row is shown, sized and ranked 1. */
    private static void assertRowShown(RankingFragment page) throws InterruptedException {
        RecyclerView list = (RecyclerView) page.binding.holder;
        assertTrue("no station row shown and sized", settle(25, () -> shownAndSized(list.getChildAt(1))));
        View row = list.getChildAt(1);
        assertTrue(ScreenReader.textOf(row), ScreenReader.textOf(row).startsWith("1\n"));
    }

    /** 最低温, pressed after 最高温 or straight from 按小时, shows its rows; with its request failing, its 重试, which loads them. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void minimumTabShowsItsPageWhenPressed() throws Exception {
        String proxyPort = System.getProperty("https.proxyPort");
        for (int[] tabs : new int[][]{{1, 2}, {2}}) {
            assertRowShown(pressTabs(tabs));
            // The stand-in out of reach: the requests fail as they do without a network.
            System.setProperty("https.proxyPort", "1");
            RankingFragment page;
            try {
                page = pressTabs(tabs);
            } finally {
                System.setProperty("https.proxyPort", proxyPort);
            }
            MultiActionHandler state = (MultiActionHandler) page.binding.state;
            View retry = (View) state.source;
            assertTrue("重试 not shown and sized", settle(25, () -> shownAndSized(retry)));
            assertTrue(ScreenReader.showsPicture(((View) state.target).findViewById(com.elderex.toolbox.R.id.iv_cover)));
            assertEquals("重试", ScreenReader.textOf(retry).trim());
            retry.performClick();
            assertRowShown(page);
        }
    }

    /** A failed request shows the retry state with its failure picture. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void failedRequestShowsRetry() {
        RankingFragment page = firstPage();
        new RankingCallback(page).onFailure(null, new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ConstraintLayout state = (ConstraintLayout) ((MultiActionHandler) page.binding.state).target;
        assertEquals(View.VISIBLE, state.getVisibility());
        assertTrue(ScreenReader.showsPicture(state.findViewById(com.elderex.toolbox.R.id.iv_cover)));
    }

    /** A request that fails after the user has left the screen is dropped without a crash. */
    @Test
    public void failureAfterLeavingIsDropped() {
        ActivityController<WeatherRankActivity> screen = Robolectric.buildActivity(WeatherRankActivity.class).setup();
        RankingFragment page = page(screen.get(), 0);
        screen.pause().stop().destroy();
        new RankingCallback(page).onFailure(null, new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
