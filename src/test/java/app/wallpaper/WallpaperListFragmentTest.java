package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ResponseHandler;

import com.elderex.toolbox.entity.wallpaper.HotWallpaper;
import com.elderex.toolbox.functions.wallpaper.WallpaperActivity;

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

/** 最新壁纸: the wallpaper service's latest wallpapers, page by page until its last page. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperListFragmentTest {

    private static WallpaperListFragment latestTab() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        ((ViewPager) activity.binding.viewPager).setCurrentItem(2, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WallpaperListFragment) {
                return (WallpaperListFragment) fragment;
            }
        }
        throw new AssertionError("no WallpaperListFragment");
    }

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://wallpaper-api.example/index/api/zuixin/page/1").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** A page before the last one is shown and leaves more to load; the last page ends the paging. */
    @Test
    public void showsPagesUntilTheLast() throws Exception {
        WallpaperListFragment tab = latestTab();
        new ResponseHandler(tab, 17, false).onResponse(reply("{\"current_page\":\"1\",\"last_page\":3,"
                + "\"data\":[{\"mguang_image\":\"https://example.com/1.jpg\",\"muguang_cover\":\"https://example.com/1s.jpg\"}]}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tab.items.size());
        assertEquals("https://example.com/1.jpg", ((HotWallpaper) tab.items.get(0)).getMguang_image());
        assertTrue(tab.hasMore);

        new ResponseHandler(tab, 17, true).onResponse(reply("{\"current_page\":\"3\",\"last_page\":3,"
                + "\"data\":[{\"mguang_image\":\"https://example.com/9.jpg\"}]}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tab.items.size());
        assertEquals(false, tab.hasMore);
        assertEquals(View.GONE, tab.binding.progressBar.getVisibility());
    }
}
