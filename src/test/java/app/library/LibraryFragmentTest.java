package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The library tab: its pages in the order kept in settings, the website directory only when switched on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {

    private static List<String> titles(LibraryFragment library) {
        TabLayout tabs = library.binding.tabLayout;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** By default 在线功能 and 排行榜; a changed order with the directory on is applied when the sort changes, and 排行榜 opens. */
    @Test
    public void tabsFollowTheKeptOrder() {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LibraryFragment library = (LibraryFragment) activity.fragments.get(3);
        assertEquals(Arrays.asList("在线功能", "排行榜"), titles(library));

        MMKV.defaultMMKV().putString("library_fragment_order", "3,1,0,2");
        MMKV.defaultMMKV().putBoolean("show_website", true);
        activity.sendBroadcast(new Intent("com.elderex.toolbox.LIBRARY_SORT_CHANGED"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("我的收藏", "网站导航", "在线功能", "排行榜"), titles(library));

        library.binding.tabLayout.getTabAt(3).select();
        ScreenReader.textOf(library.getView()); // the pager adds the 排行榜 page as it lays out
        assertTrue(ScreenReader.textOf(library.getView()).contains("最多收藏\n说明\n"));
    }
}
