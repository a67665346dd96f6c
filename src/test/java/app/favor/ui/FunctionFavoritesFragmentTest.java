package app.favor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.database.MyFavor;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The favourite tools page: favourites of known tools are listed; those of tools no longer in the catalogue are dropped. */
@RunWith(RobolectricTestRunner.class)
public class FunctionFavoritesFragmentTest {

    private static void favour(String name, int sort) {
        MyFavor favor = new MyFavor();
        favor.setName(name);
        favor.setType("app");
        favor.setSort(sort);
        favor.save();
    }

    /** A known tool is listed, an unknown one is deleted from the table. */
    @Test
    public void listsKnownToolsAndDropsUnknownOnes() {
        MMKV.defaultMMKV().putBoolean("my_favor_first_load", true);
        favour("习惯打卡", 0);
        favour("不存在的功能", 1);
        FunctionFavoritesFragment page = FavoritesTabsFragmentTest.toolFavourites(FavoritesTabsFragmentTest.main());
        assertEquals(1, page.favorites.size());
        assertEquals("习惯打卡", ((MyFavor) page.favorites.get(0)).getName());
        assertEquals(1, LitePal.findAll(MyFavor.class).size());
        assertEquals(View.VISIBLE, ((View) page.binding.secondary).getVisibility());

        // A long press on the row offers 取消收藏 in its sheet, which removes the favourite and shows the empty state.
        RecyclerView list = (RecyclerView) page.binding.secondary;
        ScreenReader.textOf(list);
        assertTrue(list.getChildAt(list.getChildCount() - 1).performLongClick());
        assertTrue(ScreenReader.clickInLatestDialog("取消收藏"));
        assertTrue(LitePal.findAll(MyFavor.class).isEmpty());
        assertEquals(View.VISIBLE, ((View) page.binding.delegate).getVisibility());
    }

    /** With no favourite the empty state (picture and word) is shown instead of the list, on the phone's 收藏 tab. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheEmptyState() {
        MMKV.defaultMMKV().putBoolean("my_favor_first_load", true);
        MainActivity main = FavoritesTabsFragmentTest.main();
        BottomNavigationView tabs = (BottomNavigationView) main.binding.secondary;
        for (int i = 0; i < tabs.getMenu().size(); i++) {
            MenuItem tab = tabs.getMenu().getItem(i);
            if ("收藏".contentEquals(tab.getTitle())) {
                tabs.findViewById(tab.getItemId()).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        FunctionFavoritesFragment page = FavoritesTabsFragmentTest.toolFavourites(main);
        assertEquals(View.VISIBLE, ((View) page.binding.delegate).getVisibility());
        assertTrue(((View) page.binding.delegate).getHeight() > 0);
        assertEquals(View.GONE, ((View) page.binding.secondary).getVisibility());
    }
}
