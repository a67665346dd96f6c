package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import java.time.Duration;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.R;
import com.elderex.toolbox.setting.settingActivity;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/** The home tab: 功能大全 and 热门排行榜 tabs, the search bar, the person button and the filter menu. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest {

    static MainActivity main() {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The two tabs are shown; the search bar and the avatar open search and the person page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void tabsSearchAndPerson() {
        MainActivity activity = main();
        HomepageFragment home = (HomepageFragment) activity.fragments.get(0);
        TabLayout tabs = (TabLayout) home.binding.tabLayout;
        assertEquals("功能大全", tabs.getTabAt(0).getText().toString());
        assertEquals("热门排行榜", tabs.getTabAt(1).getText().toString());

        assertTrue(((View) home.binding.card).getHeight() > 0);
        ((View) home.binding.card).performClick();
        assertEquals("com.elderex.toolbox.search.searchActivity",
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((View) home.binding.avatar).performClick();
        assertEquals("com.elderex.toolbox.user.personActivity",
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** 显示排行推荐 turned off in the settings leaves 功能大全 as the only tab, also after a restart. */
    @Test
    public void rankSwitchOffLeavesOneTab() {
        HomepageFragment home = (HomepageFragment) main().fragments.get(0);
        settingActivity settings = Robolectric.buildActivity(settingActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settings.binding.switchRankRecommend.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) home.binding.tabLayout;
        assertEquals(1, tabs.getTabCount());
        assertEquals("功能大全", tabs.getTabAt(0).getText().toString());

        // Started again, the home still follows the switch.
        tabs = (TabLayout) ((HomepageFragment) main().fragments.get(0)).binding.tabLayout;
        assertEquals(1, tabs.getTabCount());
        assertEquals("功能大全", tabs.getTabAt(0).getText().toString());
    }

    /** Choosing 系统应用 in the filter menu keeps the choice. */
    @Test
    public void filterChoiceIsKept() {
        HomepageFragment home = (HomepageFragment) main().fragments.get(0);
        ((View) home.binding.button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_filter_system));
        assertEquals(1, MMKV.defaultMMKV().getInt("homepage_filter_mode", 0));
        assertEquals(1, home.filterMode);
    }
}
