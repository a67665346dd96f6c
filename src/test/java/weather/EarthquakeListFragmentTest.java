package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.callback3.CallbackDispatcher;

import com.elderex.toolbox.functions.earthquake.EarthquakeActivity;


import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 正式测定: the formal earthquake reports of the earthquake service, one row each. */
@RunWith(RobolectricTestRunner.class)
public class EarthquakeListFragmentTest {

    static <T extends Fragment> T page(EarthquakeActivity activity, int index, Class<T> type) {
        activity.binding.viewPager.setCurrentItem(index, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Each formally measured quake of the earthquake service becomes a row with magnitude, time, place and depth. */
    @Test
    public void listsTheReports() throws Exception {
        EarthquakeActivity activity = Robolectric.buildActivity(EarthquakeActivity.class).setup().get();
        EarthquakeListFragment page = page(activity, 1, EarthquakeListFragment.class);
        assertTrue(ScreenReader.await(() -> page.items.size() == 5));
        ForecastEntry entry = (ForecastEntry) page.items.get(0);
        assertTrue(entry.magnitude, entry.magnitude.matches("\\d\\.\\d"));
        assertEquals("测定地点1", entry.location);
        assertEquals("10", entry.depth);
        assertTrue(entry.time, entry.time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    /** A failure that arrives once the screen is closed is dropped: nothing is thrown, which on the HTTP thread would end the app. */
    @Test
    public void aFailureAfterClosingIsDropped() throws Exception {
        org.robolectric.android.controller.ActivityController<EarthquakeActivity> controller = Robolectric.buildActivity(EarthquakeActivity.class).setup();
        EarthquakeListFragment page = page(controller.get(), 1, EarthquakeListFragment.class);
        assertTrue(ScreenReader.await(() -> page.items.size() == 5));
        controller.pause().stop().destroy();
        new CallbackDispatcher(page, 25).onFailure(new java.io.IOException("offline"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
