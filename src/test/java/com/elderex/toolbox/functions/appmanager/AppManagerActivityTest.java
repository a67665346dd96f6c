package com.elderex.toolbox.functions.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app manager: the installed apps with their versions and whether each is a system app.
 * Read through the package scan (the path below Android 11 and the fallback above it): the launcher
 * query of loadInstalledApps fails under this test class path (Robolectric's package manager needs a
 * newer Guava than the 31.1-android on it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    private static void install(String packageName, String label, boolean system) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.2";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        pm.installPackage(info);
    }

    private static AppInfo find(List<?> apps, String packageName) {
        for (Object app : apps) {
            if (((AppInfo) app).getPackageName().equals(packageName)) {
                return (AppInfo) app;
            }
        }
        return null;
    }

    /** The job: installed packages are listed with name, version, apk path and the system flag; the search's clear button empties the field; the toolbar's arrow closes the screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void installedAppsAreListed() throws Exception {
        install("com.example.notes", "便签", false);
        install("com.example.systemui", "系统界面", true);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();

        ArrayList apps = activity.loadInstalledPackages();
        AppInfo notes = find(apps, "com.example.notes");
        assertEquals("便签", notes.getAppName());
        assertEquals("1.2", notes.getVersionName());
        assertEquals("/data/app/com.example.notes/base.apk", notes.getApkPath());
        assertFalse(notes.isSystemApp());
        assertTrue(find(apps, "com.example.systemui").isSystemApp());

        // The toolbar shows its back arrow on the first screen.
        View arrow = com.elderex.toolbox.testing.ScreenReader.navigationButton(activity.binding.toolbar);
        assertTrue(arrow != null && arrow.isShown() && arrow.getWidth() > 0 && arrow.getHeight() > 0);
        // A search that finds nothing says so.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        activity.searchEditText.setText("zzzz");
        TextView empty = activity.findViewById(R.id.emptyText);
        assertTrue(ScreenReader.await(() -> empty.isShown()));
        assertTrue(empty.getWidth() > 0 && empty.getHeight() > 0);
        // Beside it the empty list's picture; the empty list's 重试 (wired only by 选择应用's load) stays hidden.
        ImageView icon = activity.findViewById(R.id.empty_icon);
        assertTrue(ScreenReader.showsPicture(icon));
        assertFalse(activity.findViewById(R.id.empty_action_button).isShown());
        assertEquals("没有找到应用", empty.getText().toString());
        // The clear button shows its picture whole in the bar, beside the field, and empties the field.
        ImageView clear = activity.searchClearButton;
        Rect seen = new Rect();
        assertTrue(ScreenReader.showsPicture(clear) && clear.getGlobalVisibleRect(seen) && seen.height() == clear.getHeight());
        clear.performClick();
        assertTrue(activity.searchEditText.isShown() && activity.searchEditText.getWidth() > 0 && activity.searchEditText.getHeight() > 0);
        assertEquals("", activity.searchEditText.getText().toString());
        // The arrow leaves the search, then closes 应用管理.
        com.elderex.toolbox.testing.ScreenReader.navigationButton(activity.binding.toolbar).performClick();
        assertFalse(activity.isFinishing());
        com.elderex.toolbox.testing.ScreenReader.navigationButton(activity.binding.toolbar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUserAppFilterLeavesSystemAppsOut() {
        install("com.example.notes", "便签", false);
        install("com.example.settings", "设置", true);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        activity.filterMode = 1;
        ArrayList apps = activity.loadInstalledPackages();
        assertEquals("便签", find(apps, "com.example.notes").getAppName());
        assertEquals(null, find(apps, "com.example.settings"));
    }

    /** Job: the arrow leaves a search that found nothing: the field leaves the bar, 应用管理 gets its room back, the whole list shows again under it, and a new 搜索 shows one field; the arrow leaves that search too, and only then closes the screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void leavingSearchGivesTheTitleBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "com.android.permission.GET_INSTALLED_APPS", "android.permission.QUERY_ALL_PACKAGES");
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        Toolbar bar = activity.binding.toolbar;
        View list = activity.binding.loadMoreList;
        View block = (View) activity.binding.headerBinding.primary;
        assertTrue(ScreenReader.await(() -> list.isShown()));
        shadowOf(activity).clickMenuItem(R.id.action_search);
        activity.searchEditText.setText("便签");
        TextView empty = activity.findViewById(R.id.emptyText);
        assertTrue(ScreenReader.await(() -> empty.isShown() && empty.getWidth() > 0 && empty.getHeight() > 0));
        assertEquals("没有找到应用", empty.getText().toString());
        ScreenReader.navigationButton(bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View title = ScreenReader.find(bar, "应用管理");
        assertTrue(title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        assertEquals(null, bar.findViewById(R.id.search_edit_text));
        assertTrue(list.isShown() && list.getWidth() > 0 && list.getHeight() > 0 && ((ViewGroup) list).getChildCount() > 1);
        assertFalse(block.isShown());
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertTrue(bar.findViewById(R.id.search_edit_text) == activity.searchEditText);
        ScreenReader.navigationButton(bar).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(null, bar.findViewById(R.id.search_edit_text));
        ScreenReader.navigationButton(bar).performClick();
        assertTrue(activity.isFinishing());
    }
}
