package com.elderex.toolbox.functions.universalshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 选择应用 (the app picker that 万能快捷方式 opens). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppPickerActivityTest {

    /** Job: with the permission, 系统应用 lists no app here: the empty list shows its picture and 重试, which loads again. */
    @Test
    public void anEmptyAppListOffersRetry() throws Exception {
        AppPickerActivity picker = openWithTheListPermission();
        View chip = picker.headerBinding.filterChip;
        assertTrue(ScreenReader.await(() -> chip.isShown() && chip.getWidth() > 0));
        chip.performClick();
        assertTrue(ScreenReader.clickInLatestDialog("系统应用"));
        View block = (View) picker.binding.headerBinding.primary;
        assertTrue(ScreenReader.await(() -> block.isShown()));

        ImageView icon = picker.findViewById(R.id.empty_icon);
        TextView retry = picker.findViewById(R.id.empty_action_button);
        assertTrue(ScreenReader.showsPicture(icon));
        assertTrue(retry.isShown() && retry.getWidth() > 0 && retry.getHeight() > 0);
        assertEquals("重试", retry.getText().toString());

        retry.performClick();
        assertFalse(block.isShown());
        assertTrue(ScreenReader.await(() -> block.isShown()));
    }

    /** Without the permission the prompt shows its picture and 授权, and no unwired 重试. */
    @Test
    public void withoutThePermissionOnlyGrantShows() {
        AppPickerActivity picker = Robolectric.buildActivity(AppPickerActivity.class).setup().get();
        TextView grant = picker.findViewById(R.id.homeActionButton);
        assertTrue(ScreenReader.showsPicture(picker.findViewById(R.id.homeImageView2)));
        assertTrue(grant.isShown() && grant.getWidth() > 0 && grant.getHeight() > 0);
        assertFalse(picker.findViewById(R.id.btn_more_settings).isShown());
        assertEquals("授权", grant.getText().toString());
    }

    /** Job: in search mode the clear button shows its picture whole in the bar, beside the field, and empties it. */
    @Test
    public void theClearButtonEmptiesTheSearch() {
        AppPickerActivity picker = Robolectric.buildActivity(AppPickerActivity.class).setup().get();
        shadowOf(picker).clickMenuItem(R.id.action_search);
        picker.searchField.setText("notes");
        shadowOf(Looper.getMainLooper()).idle();
        ImageView clear = picker.clearButton;
        Rect seen = new Rect();
        assertTrue(ScreenReader.showsPicture(clear) && clear.getGlobalVisibleRect(seen) && seen.height() == clear.getHeight());
        clear.performClick();
        assertTrue(picker.searchField.isShown() && picker.searchField.getWidth() > 0 && picker.searchField.getHeight() > 0);
        assertEquals("", picker.searchField.getText().toString());
    }

    /** Job: the arrow leaves a search that found nothing: the field leaves the bar, 选择应用 gets its room back, the whole list shows again under it, and a new 搜索 shows one field; the arrow leaves that search too, and only then closes the screen. */
    @Test
    public void leavingSearchGivesTheTitleBack() throws Exception {
        AppPickerActivity picker = openWithTheListPermission();
        Toolbar bar = picker.binding.toolbar;
        View list = picker.binding.loadMoreList;
        View block = (View) picker.binding.headerBinding.primary;
        assertTrue(ScreenReader.await(() -> list.isShown()));
        shadowOf(picker).clickMenuItem(R.id.action_search);
        picker.searchField.setText("zzzz");
        TextView empty = picker.findViewById(R.id.emptyText);
        assertTrue(ScreenReader.await(() -> empty.isShown() && empty.getWidth() > 0 && empty.getHeight() > 0));
        assertEquals("没有找到应用", empty.getText().toString());
        ScreenReader.navigationButton(bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View title = ScreenReader.find(bar, "选择应用");
        assertTrue(title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        assertEquals(null, bar.findViewById(R.id.et));
        assertTrue(list.isShown() && list.getWidth() > 0 && list.getHeight() > 0 && ((ViewGroup) list).getChildCount() > 1);
        assertFalse(block.isShown());
        shadowOf(picker).clickMenuItem(R.id.action_search);
        assertTrue(bar.findViewById(R.id.et) == picker.searchField);
        ScreenReader.navigationButton(bar).performClick();
        assertFalse(picker.isFinishing());
        assertEquals(null, bar.findViewById(R.id.et));
        ScreenReader.navigationButton(bar).performClick();
        assertTrue(picker.isFinishing());
    }

    /** 选择应用 opened with the permission to list the installed apps. */
    private static AppPickerActivity openWithTheListPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "com.android.permission.GET_INSTALLED_APPS", "android.permission.QUERY_ALL_PACKAGES");
        return Robolectric.buildActivity(AppPickerActivity.class).setup().get();
    }
}
