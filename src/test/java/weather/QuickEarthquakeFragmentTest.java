package weather;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import app.toolbox.callbacks.MultiCallback;

import com.elderex.toolbox.functions.earthquake.EarthquakeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 震情速报: the rapid earthquake reports, each titled by place and summed up as "N级地震 place". */
@RunWith(RobolectricTestRunner.class)
public class QuickEarthquakeFragmentTest {

    /** Each rapid report becomes an entry with its place, magnitude and a one-line summary. */
    @Test
    public void listsTheRapidReports() throws Exception {
        EarthquakeActivity activity = Robolectric.buildActivity(EarthquakeActivity.class).setup().get();
        QuickEarthquakeFragment page = EarthquakeListFragmentTest.page(activity, 0, QuickEarthquakeFragment.class);
        new MultiCallback(page, 25).onResponse(EarthquakeListFragmentTest.reply(EarthquakeListFragmentTest.REPORT));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.items.size());
        SearchKeywordEntry entry = (SearchKeywordEntry) page.items.get(0);
        assertEquals("四川雅安", entry.title);
        assertEquals("4.5级地震 四川雅安", entry.keyword);
        assertEquals("30.1", entry.latitude);
    }
}
