package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.toolbox.callbacks.MultiCallback;

import com.elderex.toolbox.functions.earthquake.EarthquakeActivity;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 震情速报: the rapid earthquake reports, each titled by place and summed up as "N级地震 place". */
@RunWith(RobolectricTestRunner.class)
public class QuickEarthquakeFragmentTest {

    /** Each rapid report of the earthquake service becomes an entry with its place, magnitude and a one-line summary. */
    @Test
    public void listsTheRapidReports() throws Exception {
        EarthquakeActivity activity = Robolectric.buildActivity(EarthquakeActivity.class).setup().get();
        QuickEarthquakeFragment page = EarthquakeListFragmentTest.page(activity, 0, QuickEarthquakeFragment.class);
        assertTrue(ScreenReader.await(() -> page.items.size() == 5));
        SearchKeywordEntry entry = (SearchKeywordEntry) page.items.get(0);
        assertEquals("速报地点1", entry.title);
        assertTrue(entry.keyword, entry.keyword.matches("\\d\\.\\d级地震 速报地点1"));
        assertEquals("25.00", entry.latitude);
    }
}
