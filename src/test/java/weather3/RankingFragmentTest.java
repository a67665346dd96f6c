package weather3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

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
}
