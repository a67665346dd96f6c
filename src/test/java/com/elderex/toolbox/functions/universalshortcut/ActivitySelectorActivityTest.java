package com.elderex.toolbox.functions.universalshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.shortcut.SelectableItem;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.AppActivityModel;
import com.elderex.toolbox.testing.ScreenReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The exported-activity picker: installed apps with their exported activities, cached in the database. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySelectorActivityTest {

    private static ActivityInfo activity(String pkg, String name, boolean exported) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = name;
        info.exported = exported;
        return info;
    }

    /** An installed app is listed with its exported activities only, and the list is cached. */
    @Test
    public void listsExportedActivitiesAndCachesThem() {
        ActivitySelectorActivity selector = Robolectric.buildActivity(ActivitySelectorActivity.class).setup().get();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.notes";
        pkg.versionName = "1.0";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.activities = new ActivityInfo[] {
                activity(pkg.packageName, "com.example.notes.MainActivity", true),
                activity(pkg.packageName, "com.example.notes.SecretActivity", false)};
        shadowOf(selector.getPackageManager()).installPackage(pkg);

        ArrayList<SelectableItem> items = selector.loadInstalledApps();
        int at = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isApp && "com.example.notes".equals(items.get(i).appInfo.getPackageName())) {
                at = i;
            }
        }
        assertTrue(at >= 0);
        assertEquals("com.example.notes.MainActivity", items.get(at + 1).activityInfo.name);
        for (SelectableItem item : items) {
            assertFalse(!item.isApp && "com.example.notes.SecretActivity".equals(item.activityInfo.name));
        }

        selector.saveToCache(items);
        List<AppActivityModel> cached = LitePal.findAll(AppActivityModel.class);
        assertEquals(items.size(), cached.size());
    }

    /** Job: tapping an app's row turns its arrow and lists its activities; an activity's start button starts it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anAppsActivityStartsFromItsButton() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.permission.GET_INSTALLED_APPS");
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.notes";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.activities = new ActivityInfo[] {activity(pkg.packageName, "com.example.notes.MainActivity", true)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        ActivitySelectorActivity selector = Robolectric.buildActivity(ActivitySelectorActivity.class).setup().get();
        View list = selector.binding.loadMoreList;
        assertTrue(ScreenReader.await(() -> ScreenReader.find(list, "com.example.notes") != null));
        View app = (View) ScreenReader.find(list, "com.example.notes").getParent();
        assertTrue(ScreenReader.showsPicture(app.findViewById(R.id.checkView)));

        app.performClick();
        assertTrue(ScreenReader.await(() -> ScreenReader.find(list, "MainActivity") != null));
        View arrow = ((View) ScreenReader.find(list, "com.example.notes").getParent()).findViewById(R.id.checkView);
        assertEquals(180f, arrow.getRotation(), 0f);
        ImageView start = ((View) ScreenReader.find(list, "MainActivity").getParent()).findViewById(R.id.toolboxIconView4);
        assertTrue(ScreenReader.showsPicture(start));
        start.performClick();
        assertEquals("com.example.notes.MainActivity", shadowOf(selector).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without the installed-apps permission nothing is loaded and the permission prompt stays shown, with its pictures and 授权 and no unwired 重试. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void withoutThePermissionThePromptStays() {
        ActivitySelectorActivity selector = Robolectric.buildActivity(ActivitySelectorActivity.class).setup().get();
        assertEquals(View.VISIBLE, ((View) selector.binding.footerBinding.target).getVisibility());
        assertEquals(View.GONE, selector.binding.progressBar.getVisibility());
        for (int id : new int[] {R.id.iv_cover, R.id.homeImageView2}) {
            ImageView picture = selector.findViewById(id);
            assertTrue(ScreenReader.showsPicture(picture));
        }
        TextView grant = selector.findViewById(R.id.homeActionButton);
        assertTrue(grant.isShown() && grant.getWidth() > 0 && grant.getHeight() > 0);
        assertFalse(selector.findViewById(R.id.btn_more_settings).isShown());
        assertEquals("授权", grant.getText().toString());
    }

    /** Job: with the permission, a search that matches nothing says so beside the empty list's picture, with no button; the clear button, whole in the bar beside the field, empties it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSearchThatFindsNothingShowsTheEmptyPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.permission.GET_INSTALLED_APPS");
        ActivitySelectorActivity selector = Robolectric.buildActivity(ActivitySelectorActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> selector.binding.progressBar.getVisibility() == View.GONE));
        shadowOf(selector).clickMenuItem(R.id.action_search);
        selector.searchField.setText("zzzz");
        View block = (View) selector.binding.headerBinding.primary;
        assertTrue(ScreenReader.await(() -> block.isShown()));
        TextView empty = selector.findViewById(R.id.emptyText);
        ImageView icon = selector.findViewById(R.id.empty_icon);
        assertTrue(empty.isShown() && empty.getWidth() > 0 && empty.getHeight() > 0);
        assertTrue(ScreenReader.showsPicture(icon));
        assertFalse(selector.findViewById(R.id.empty_action_button).isShown());
        assertEquals("没有找到应用", empty.getText().toString());

        ImageView clear = selector.clearButton;
        Rect seen = new Rect();
        assertTrue(ScreenReader.showsPicture(clear) && clear.getGlobalVisibleRect(seen) && seen.height() == clear.getHeight());
        clear.performClick();
        assertTrue(selector.searchField.isShown() && selector.searchField.getWidth() > 0 && selector.searchField.getHeight() > 0);
        assertEquals("", selector.searchField.getText().toString());
    }

    /** Job: the arrow leaves a search that found nothing: the field leaves the bar, 选择活动 gets its room back, the whole list shows again under it, and a new 搜索 shows one field; the arrow leaves that search too, and only then closes the screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void leavingSearchGivesTheTitleBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.permission.GET_INSTALLED_APPS");
        ActivitySelectorActivity selector = Robolectric.buildActivity(ActivitySelectorActivity.class).setup().get();
        Toolbar bar = selector.binding.toolbar;
        View list = selector.binding.loadMoreList;
        View block = (View) selector.binding.headerBinding.primary;
        assertTrue(ScreenReader.await(() -> list.isShown()));
        shadowOf(selector).clickMenuItem(R.id.action_search);
        selector.searchField.setText("zzzz");
        TextView empty = selector.findViewById(R.id.emptyText);
        assertTrue(ScreenReader.await(() -> empty.isShown() && empty.getWidth() > 0 && empty.getHeight() > 0));
        assertEquals("没有找到应用", empty.getText().toString());
        ScreenReader.navigationButton(bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View title = ScreenReader.find(bar, "选择活动");
        assertTrue(title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        assertEquals(null, bar.findViewById(R.id.et));
        assertTrue(list.isShown() && list.getWidth() > 0 && list.getHeight() > 0 && ((ViewGroup) list).getChildCount() > 0);
        assertFalse(block.isShown());
        shadowOf(selector).clickMenuItem(R.id.action_search);
        assertTrue(bar.findViewById(R.id.et) == selector.searchField);
        ScreenReader.navigationButton(bar).performClick();
        assertFalse(selector.isFinishing());
        assertEquals(null, bar.findViewById(R.id.et));
        ScreenReader.navigationButton(bar).performClick();
        assertTrue(selector.isFinishing());
    }

    /** Job: an app's activity row shows the short class name and, under it, the full activity name. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anActivityRowShowsItsFullName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.permission.GET_INSTALLED_APPS");
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.notes";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.activities = new ActivityInfo[] {activity(pkg.packageName, "com.example.notes.MainActivity", true)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        org.robolectric.android.controller.ActivityController<ActivitySelectorActivity> controller =
                Robolectric.buildActivity(ActivitySelectorActivity.class).setup();
        try {
            View list = controller.get().binding.loadMoreList;
            assertTrue(ScreenReader.await(() -> ScreenReader.find(list, "com.example.notes") != null));
            View app = (View) ScreenReader.find(list, "com.example.notes").getParent();
            assertTrue(ScreenReader.shownAndSized(app));
            app.performClick();
            assertTrue(ScreenReader.await(() -> ScreenReader.find(list, "MainActivity") != null));
            ScreenReader.textOf(list);
            assertTrue(ScreenReader.shownAndSized(ScreenReader.find(list, "MainActivity")));
            View fullName = ScreenReader.find(list, "com.example.notes.MainActivity");
            assertTrue(ScreenReader.shownAndSized(fullName));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
