package weather3;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.browse.MultiActionHandler;

import com.elderex.toolbox.functions.weatherrank.WeatherRankActivity;

import java.io.IOException;
import java.util.List;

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

/** A weather ranking page: the stations of the ranking service, ranked, with the update time as header. */
@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    private static RankingFragment firstPage() {
        WeatherRankActivity activity = Robolectric.buildActivity(WeatherRankActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RankingFragment) {
                return (RankingFragment) fragment;
            }
        }
        throw new AssertionError("no RankingFragment");
    }

    /** Each station row is ranked in reply order with its value; the reply's time heads the list. */
    @Test
    public void listsTheStations() throws Exception {
        RankingFragment page = firstPage();
        String json = "{\"code\":200,\"data\":{\"code\":0,\"data\":{\"time\":\"2024-07-01 14:00\",\"stations\":["
                + "[\"吐鲁番\",\"51573\",\"新疆\",42.9,89.2,45.1],[\"哈密\",\"52203\",\"新疆\",42.8,93.5,41.3]]}}}";
        Response reply = new Response.Builder()
                .request(new Request.Builder().url("https://api.service.example/api9/weather/ranking?type=hourly").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
        new RankingCallback(page).onResponse(null, reply);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<?> stations = (List<?>) page.adapter.items;
        assertEquals(2, stations.size());
        Station second = (Station) stations.get(1);
        assertEquals(2, second.rank);
        assertEquals("哈密", second.name);
        assertEquals(41.3, second.value, 0);
        assertEquals("2024-07-01 14:00", page.adapter.extra);
    }

    /** A failed request shows the retry state. */
    @Test
    public void failedRequestShowsRetry() {
        RankingFragment page = firstPage();
        new RankingCallback(page).onFailure(null, new IOException("no network"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ConstraintLayout) ((MultiActionHandler) page.binding.state).target).getVisibility());
    }
}
