package weather;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.callback3.CallbackDispatcher;

import com.elderex.toolbox.functions.earthquake.EarthquakeActivity;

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

    static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://cn.apihz.cn/api/tianqi/dizhen.php").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    static final String REPORT = "{\"code\":200,\"data\":[{\"leve\":\"4.5\",\"addtime\":\"2024-05-01 10:00:00\","
            + "\"weidu\":\"30.1\",\"jingdu\":\"103.2\",\"shendu\":\"10\",\"tourl\":\"https://example.com/1\",\"weizhi\":\"四川雅安\"}]}";

    /** Each reported quake becomes a row with magnitude, time, place and depth. */
    @Test
    public void listsTheReports() throws Exception {
        EarthquakeActivity activity = Robolectric.buildActivity(EarthquakeActivity.class).setup().get();
        EarthquakeListFragment page = page(activity, 1, EarthquakeListFragment.class);
        new CallbackDispatcher(page, 25).onResponse(reply(REPORT));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.items.size());
        ForecastEntry entry = (ForecastEntry) page.items.get(0);
        assertEquals("4.5", entry.magnitude);
        assertEquals("四川雅安", entry.location);
        assertEquals("10", entry.depth);
        assertEquals("2024-05-01 10:00:00", entry.time);
    }
}
