package app.favor.ui;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.database.Favorite;
import com.elderex.toolbox.database.MyFavor;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The favourites tab: on its first load the old tool favourites move into the new table and are listed. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTabsFragmentTest {

    static MainActivity main() {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static FunctionFavoritesFragment toolFavourites(MainActivity activity) {
        for (Fragment fragment : activity.fragments.get(1).getChildFragmentManager().getFragments()) {
            if (fragment instanceof FunctionFavoritesFragment) {
                return (FunctionFavoritesFragment) fragment;
            }
        }
        throw new AssertionError("no FunctionFavoritesFragment");
    }

    /** An old favourite tool becomes an "app" favourite and shows in the tools page; the move runs once. */
    @Test
    public void movesOldFavouritesOnFirstLoad() {
        Favorite old = new Favorite();
        old.setWebsiteTitle("习惯打卡");
        old.setWebsiteID("7");
        old.save();
        MainActivity activity = main();

        List<MyFavor> moved = LitePal.where("type = ?", "app").find(MyFavor.class);
        assertEquals(1, moved.size());
        assertEquals("习惯打卡", moved.get(0).getName());
        assertEquals(1, toolFavourites(activity).favorites.size());
        assertEquals(true, MMKV.defaultMMKV().getBoolean("my_favor_first_load", false));
    }
}
