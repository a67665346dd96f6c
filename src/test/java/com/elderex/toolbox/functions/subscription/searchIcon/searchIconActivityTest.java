package com.elderex.toolbox.functions.subscription.searchIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.imagesearch.ImageSearchFragment;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.subscription.AddSubscriptionActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * 图标搜索, opened from a subscription's icon: the app store's results for the name (m.appchina.com) and Sogou's
 * pictures (pic.sogou.com), both answered by the stand-in, are listed as icons to pick.
 */
@RunWith(RobolectricTestRunner.class)
public class searchIconActivityTest {

    /** Presses the row (the nearest clickable parent) of the text view showing the given text. */
    private static boolean pressRow(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pressRow(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The subscription's name -> its icon -> 全网智能搜索 opens the search for that name. */
    private static searchIconActivity openFor(String name) {
        AddSubscriptionActivity add = Robolectric.buildActivity(AddSubscriptionActivity.class).setup().get();
        ((EditText) add.bindings.bottomRightCorner).setText(name);
        add.findViewById(R.id.addSubscriptionIconView).performClick();
        // laid out, so the sheet's list binds its rows
        assertTrue(ScreenReader.latestDialog().contains("全网智能搜索"));
        assertTrue(pressRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "全网智能搜索"));
        ShadowActivity.IntentForResult open = shadowOf(add).getNextStartedActivityForResult();
        return Robolectric.buildActivity(searchIconActivity.class, open.intent).setup().get();
    }

    private static String shown(ImageSearchFragment tab) {
        return ScreenReader.textOf((RecyclerView) tab.binding.recyclerView);
    }

    private static boolean loaded(ImageSearchFragment tab) {
        return tab.binding != null && !((SwipeRefreshLayout) tab.binding.swipeRefreshLayout).isRefreshing()
                && ((View) tab.binding.progressBar).getVisibility() != View.VISIBLE;
    }

    /** Job: two names in turn list their apps; pressing one downloads its icon and hands it back. */
    @Test
    public void listsTheAppsOfEachNameAndHandsBackThePickedIcon() throws Exception {
        searchIconActivity screen = openFor("微信");
        ImageSearchFragment apps = screen.tabFragments.get(0);
        assertEquals("应用", apps.searchType);
        assertFalse(((View) screen.binding.emptyView).isShown()); // a name is searched, so no call to type one
        // laid out in the activity's window: the app list has a height and its rows
        assertTrue(ScreenReader.await(() -> apps.results.size() == 4));
        RecyclerView list = (RecyclerView) apps.binding.recyclerView;
        assertTrue(ScreenReader.await(() -> list.getHeight() > 0 && list.getChildCount() == 4));
        assertTrue(ScreenReader.await(() -> shown(apps).contains("微信极速版\n")));
        assertTrue(shown(apps), shown(apps).startsWith("微信\n"));

        ((EditText) screen.binding.searchInput).setText("计算器");
        assertTrue(ScreenReader.await(() -> shown(apps).contains("计算器助手\n")));
        assertFalse(shown(apps).contains("微信"));

        assertTrue(pressRow((View) apps.binding.recyclerView, "计算器"));
        assertTrue(ScreenReader.await(screen::isFinishing));
        assertEquals(200, shadowOf(screen).getResultCode());
        String icon = shadowOf(screen).getResultIntent().getStringExtra("icon");
        assertEquals(64, BitmapFactory.decodeFile(icon).getWidth());
    }

    /**
     * The Sogou tab lists the pictures of the name, each across its tile; a blank name finds no app, and Sogou refuses it: the tab stops
     * loading and keeps what it showed.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void sogouPicturesAndABlankName() throws Exception {
        searchIconActivity screen = openFor("熊猫");
        ImageSearchFragment apps = screen.tabFragments.get(0);
        ImageSearchFragment pictures = screen.tabFragments.get(1);
        assertEquals("搜狗", pictures.searchType);
        ((TabLayout) screen.binding.tabLayout).getTabAt(1).select();
        assertTrue(ScreenReader.await(() -> pictures.viewCreated && shown(pictures).contains("熊猫 图片 1\n")));
        // laid out in its window again (shown() lays the list out 1080 px wide), the first picture shows across its tile
        RecyclerView grid = (RecyclerView) pictures.binding.recyclerView;
        grid.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View tile = grid.getChildAt(0);
        ImageView picture = tile.findViewById(R.id.avatarImage);
        assertTrue(ScreenReader.showsPicture(picture));
        assertEquals(tile.getWidth(), picture.getWidth(), 4);
        assertTrue(ScreenReader.await(() -> loaded(apps) && shown(apps).contains("熊猫HD\n")));

        ((EditText) screen.binding.searchInput).setText(" ");
        assertTrue(ScreenReader.await(() -> loaded(apps) && apps.results.isEmpty() && loaded(pictures)));
        assertEquals(View.VISIBLE, ((View) apps.binding.hintText).getVisibility());
        assertEquals("暂无搜索结果", ((TextView) apps.binding.hintText).getText().toString());
        assertTrue(shown(pictures).contains("熊猫 图片 1\n"));
        assertEquals(View.INVISIBLE, ((View) pictures.binding.progressView).getVisibility());

        // an emptied field asks for a name
        ((EditText) screen.binding.searchInput).setText("");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView ask = (TextView) screen.binding.emptyView;
        assertTrue(ask.isShown() && ask.getHeight() > 0);
        assertEquals("请输入关键词搜索图标", ask.getText().toString());
    }
}
