package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ResponseHandler;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.wallpaper.HotWallpaper;
import com.elderex.toolbox.functions.wallpaper.WallpaperActivity;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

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

    /** The newest wallpapers come page by page, each a picture on the wallpaper site; the last page ends the paging. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsPagesUntilTheLast() throws Exception {
        WallpaperListFragment tab = latestTab();
        assertTrue(ScreenReader.await(() -> tab.items.size() == 20 && !tab.loading));
        assertFalse(tab.binding.emptyText.isShown());
        assertEquals("http://wallpaper-api.example/wallpaper/1.png", ((HotWallpaper) tab.items.get(0)).getMguang_image());
        assertTrue(tab.hasMore);
        // each wallpaper shows its picture across its tile
        View tile = tab.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        ImageView wallpaper = tile.findViewById(R.id.bindingHolderResourceName);
        assertTrue(ScreenReader.shownAndSized(wallpaper) && ScreenReader.showsPicture(wallpaper));
        assertEquals(tile.getWidth(), wallpaper.getWidth(), 3);

        for (int page = 2; page <= 5; page++) {
            int expected = page * 20;
            tab.loadPage(true);
            assertTrue(ScreenReader.await(() -> tab.items.size() == expected && !tab.loading));
        }
        assertEquals("http://wallpaper-api.example/wallpaper/100.png", ((HotWallpaper) tab.items.get(99)).getMguang_image());
        assertEquals(false, tab.hasMore);
        assertEquals(View.GONE, tab.binding.progressBar.getVisibility());

        // a refresh that brings no wallpaper says there is none
        new ResponseHandler(tab, 17, false).onResponse(reply("{\"data\":[],\"current_page\":\"1\",\"last_page\":1}"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.items.isEmpty());
        assertTrue(tab.binding.emptyText.isShown() && tab.binding.emptyText.getHeight() > 0);
        assertEquals("暂无壁纸", tab.binding.emptyText.getText().toString());
    }
}
