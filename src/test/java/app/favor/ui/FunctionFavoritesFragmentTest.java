package app.favor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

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

    /** With no favourite the empty state is shown instead of the list. */
    @Test
    public void showsTheEmptyState() {
        MMKV.defaultMMKV().putBoolean("my_favor_first_load", true);
        FunctionFavoritesFragment page = FavoritesTabsFragmentTest.toolFavourites(FavoritesTabsFragmentTest.main());
        assertEquals(View.VISIBLE, ((View) page.binding.delegate).getVisibility());
        assertEquals(View.GONE, ((View) page.binding.secondary).getVisibility());
    }
}
