/*
 * Lists installed apps together with their exported activities, with a per-app expand state and a
 * search field in the toolbar. loadInstalledApps builds a flat list in which each app row is
 * followed by its exported activity rows. saveToCache mirrors that list into a LitePal table.
 * showItems stores it, and applyFilter turns allItems, visibleItems, expandedPackages and the
 * search text into the rows the adapter is told about. onCreate loads only when a permission is
 * held, and queues work on a single-thread executor, so background tasks run one at a time in the
 * order they were submitted. Search mode starts from the options menu and ends through
 * exitSearchMode, which the back key also calls.
 */
package com.elderex.toolbox.functions.universalshortcut;

import app.list.ToolboxAdapter;

import app.binding.ListPageBinding;

import app.dispatch4.ListenerDispatcher;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.shortcut.ActivityCacheLoader;
import app.shortcut.SelectableItem;

import app.shortcut.ActivitySelectorClickListener;

import app.adapter3.MixedListAdapter;

import app.fastscroll.RecyclerDecorationHelper;

import app.brateno.FunctionTextWatcher;

import app.search.SearchEditorActionListener;

import app.idphoto.listeners.TaskRunnable;

import app.image.BitmapUtils;

import app.text.UrlBuilder;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.AppActivityModel;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.LitePal;

import androidx.appcompat.widget.Toolbar.LayoutParams;
import android.content.Context;

public class ActivitySelectorActivity extends ThemedActivity {
    public static final int defaultFilter = 0;
    public static final int DEFAULT_VALUE;
    public ToolboxAdapter adapter;
    public ListPageBinding binding;
    public EditText searchField;
    public ImageView clearButton;

    /**
     * Single-thread executor created in onCreate; the cache load and the task queued when search
     * starts run on it one after another, and onDestroy shuts it down.
     */
    public ExecutorService executorService;

    /**
     * Every loaded row in load order: an app row, then the exported activity rows of that package.
     * applyFilter always groups activities from this list, whichever mode is active.
     */
    public final ArrayList<SelectableItem> allItems = new ArrayList<>();

    /**
     * Rows produced by the last applyFilter call; in search mode applyFilter takes the app rows of
     * this list, not of allItems, as the apps to show.
     */
    public final ArrayList<SelectableItem> visibleItems = new ArrayList<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * True while the search layout sits in the toolbar; it switches applyFilter's source of apps
     * and turns on query matching.
     */
    public boolean searchMode = false;

    /**
     * Package name to expanded flag; a missing key counts as collapsed, and applyFilter lists a
     * package's activities only when the flag is true.
     */
    public final HashMap<String, Boolean> expandedPackages = new HashMap<>();

    public boolean pendingRefresh = false;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Replaces both lists with items and marks every app collapsed, so the applyFilter call at the
     * end shows only app rows. An empty list instead shows the header view and hides the list and
     * refresh layout, and leaves allItems and visibleItems as they were.
     */
    public final void showItems(ArrayList<SelectableItem> items) {
        if (items.isEmpty()) {
            ((ConstraintLayout) this.binding.headerBinding.primary).setVisibility(View.VISIBLE);
            this.binding.loadMoreList.setVisibility(View.GONE);
            this.binding.refreshLayout.setVisibility(View.GONE);
            return;
        }
        ((ConstraintLayout) this.binding.headerBinding.primary).setVisibility(View.GONE);
        this.binding.refreshLayout.setVisibility(View.VISIBLE);
        this.binding.loadMoreList.setVisibility(View.VISIBLE);
        // Resetting each package to false drops any expand state from an earlier load; activity
        // rows get no entry of their own.
        for (SelectableItem selectableItem : items) {
            if (selectableItem.isApp) {
                this.expandedPackages.put(selectableItem.appInfo.getPackageName(), false);
            }
        }
        this.allItems.clear();
        this.allItems.addAll(items);
        this.visibleItems.clear();
        this.visibleItems.addAll(items);
        applyFilter();
    }

    /**
     * Leaves search mode and restores the normal toolbar and list. searchMode is cleared first so
     * the applyFilter call at the end builds from allItems. The search field references are
     * dropped, so later filtering sees no query.
     */
    public final void exitSearchMode() {
        Log.d("ActivitySelector", "退出搜索模式");
        this.searchMode = false;
        // Removes only the first toolbar child whose id is R.id.search_layout; if there is none,
        // the toolbar children stay as they are.
        int i = 0;
        while (true) {
            if (i >= this.binding.toolbar.getChildCount()) {
                break;
            }
            if (this.binding.toolbar.getChildAt(i).getId() == R.id.search_layout) {
                this.binding.toolbar.removeViewAt(i);
                break;
            }
            i++;
        }
        this.binding.toolbar.setTitle("选择活动");
        this.binding.toolbar.setNavigationOnClickListener(new ActivitySelectorClickListener(this, 1));
        // Runs onCreateOptionsMenu again, which brings back the search menu that
        // onOptionsItemSelected cleared.
        invalidateOptionsMenu();
        this.searchField = null;
        this.clearButton = null;
        // visibleItems is cut down to app rows here, but applyFilter then rebuilds it from
        // allItems because searchMode is already false.
        this.visibleItems.clear();
        for (SelectableItem selectableItem : this.allItems) {
            if (selectableItem.isApp) {
                this.visibleItems.add(selectableItem);
            }
        }
        applyFilter();
        ((ConstraintLayout) this.binding.headerBinding.primary).setVisibility(View.GONE);
        this.binding.loadMoreList.setVisibility(View.VISIBLE);
    }

    /**
     * Scans every installed package and returns a flat list. Each package that has at least one
     * activity gets one app row followed by a row for each exported activity. Non-exported
     * activities are left out, so an app may appear with no activity rows below it. The icon of
     * each such package is written to a file through BitmapUtils on every scan.
     */
    public final ArrayList<SelectableItem> loadInstalledApps() {
        ArrayList<SelectableItem> items = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Log.d("ActivitySelector", "开始获取已安装应用列表");
        // Without GET_ACTIVITIES packageInfo.activities stays null, and the check below would
        // skip every package.
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
        Log.d("ActivitySelector", "已获取到 " + installedPackages.size() + " 个应用包");
        for (PackageInfo packageInfo : installedPackages) {
            if (packageInfo.activities != null && packageInfo.activities.length != 0) {
                try {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    appInfo.setPackageName(packageInfo.packageName);
                    appInfo.setVersionName(packageInfo.versionName);
                    appInfo.setVersionCode(packageInfo.versionCode);
                    appInfo.setSystemApp((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                    appInfo.setApkPath(packageInfo.applicationInfo.sourceDir);
                    appInfo.setIconCachePath(BitmapUtils.saveDrawableToFile(this, packageInfo.applicationInfo.loadIcon(packageManager), packageInfo.packageName));
                    items.add(new SelectableItem(appInfo));
                    // Example: a package with 5 activities, 2 of them exported, adds 3 rows (the
                    // app plus 2), while the log line below still reports 5.
                    for (ActivityInfo activityInfo : packageInfo.activities) {
                        if (activityInfo.exported) {
                            items.add(new SelectableItem(activityInfo));
                        }
                    }
                    StringBuilder builder = new StringBuilder().append("已添加应用: ").append(appInfo.getAppName()).append(" 包含 ");
                    ActivityInfo[] activities = packageInfo.activities;
                    Log.d("ActivitySelector", builder.append(activities != null ? activities.length : 0).append(" 个活动").toString());
                } catch (Exception e) {
                    Log.e("ActivitySelector", "处理应用 " + packageInfo.packageName + " 时出错: " + e.getMessage());
                }
            }
        }
        Log.d("ActivitySelector", "最终收集到 " + items.size() + " 个项目");
        return items;
    }

    /**
     * Replaces the whole AppActivityModel table with one row per item. App rows keep the name,
     * package, version, system flag and icon path; activity rows keep the class name, package and
     * label. deleteAll with no conditions removes every row first, then all new rows are stored in
     * a single saveAll call. Any exception is logged and not rethrown, so callers get no sign that
     * saving failed.
     */
    public final void saveToCache(ArrayList<SelectableItem> items) {
        Log.d("ActivitySelector", "保存数据到缓存");
        try {
            LitePal.deleteAll(AppActivityModel.class, new String[0]);
            ArrayList<AppActivityModel> models = new ArrayList<>();
            for (SelectableItem selectableItem : items) {
                AppActivityModel appActivityModel = new AppActivityModel();
                if (selectableItem.isApp) {
                    AppInfo appInfo = selectableItem.appInfo;
                    appActivityModel.setAppName(appInfo.getAppName());
                    appActivityModel.setPackageName(appInfo.getPackageName());
                    appActivityModel.setVersionName(appInfo.getVersionName());
                    appActivityModel.setVersionCode(appInfo.getVersionCode());
                    appActivityModel.setSystemApp(appInfo.isSystemApp());
                    appActivityModel.setIconCachePath(appInfo.getIconCachePath());
                    appActivityModel.setApp(true);
                } else {
                    ActivityInfo activityInfo = selectableItem.activityInfo;
                    // Activity rows without an ActivityInfo are skipped and get no model at all.
                    if (activityInfo == null) {
                        continue;
                    } else {
                        appActivityModel.setActivityName(activityInfo.name);
                        appActivityModel.setPackageName(activityInfo.packageName);
                        appActivityModel.setApp(false);
                        // If the label cannot be loaded, the activity row is still saved, only
                        // without a label.
                        try {
                            CharSequence label = activityInfo.loadLabel(getPackageManager());
                            if (label != null) {
                                appActivityModel.setActivityLabel(label.toString());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                appActivityModel.setUpdateTime(new Date());
                models.add(appActivityModel);
            }
            LitePal.saveAll(models);
            Log.d("ActivitySelector", "已将 " + models.size() + " 个项目保存到缓存");
        } catch (Exception e) {
            Log.e("ActivitySelector", "保存数据到缓存时出错: " + e.getMessage());
        }
    }

    /**
     * Rebuilds visibleItems as app rows, each followed by that package's activity rows when the
     * app is expanded, then notifies the adapter. Apps come from allItems in normal mode, or from
     * a copy of visibleItems in search mode. Activities always come from allItems grouped by
     * package, so an activity row never appears without its app row. Example: allItems [A, a1, a2,
     * B, b1] with A expanded and B collapsed gives [A, a1, a2, B].
     */
    public final void applyFilter() {
        List<SelectableItem> source;
        List<SelectableItem> activities;
        Log.d("ActivitySelector", "开始更新列表, 搜索模式: " + this.searchMode);
        ArrayList<SelectableItem> result = new ArrayList<>();
        if (this.searchMode) {
            source = new ArrayList<>(this.visibleItems);
        } else {
            source = this.allItems;
        }
        HashMap<String, List<SelectableItem>> map = new HashMap<>();
        ArrayList<SelectableItem> apps = new ArrayList<>();
        // Groups activity rows by package, keeping their order from allItems; rows with a null
        // ActivityInfo are left out, so the name lookup further down always has an ActivityInfo.
        for (SelectableItem selectableItem : this.allItems) {
            if (!selectableItem.isApp && selectableItem.activityInfo != null) {
                String packageName = selectableItem.activityInfo.packageName;
                if (!map.containsKey(packageName)) {
                    map.put(packageName, new ArrayList<>());
                }
                map.get(packageName).add(selectableItem);
            }
        }
        for (SelectableItem selectableItem : source) {
            if (selectableItem.isApp) {
                apps.add(selectableItem);
            }
        }
        Log.d("ActivitySelector", "应用总数: " + apps.size() + ", 活动关系映射数: " + map.size());
        for (SelectableItem appItem : apps) {
            result.add(appItem);
            String packageName = appItem.appInfo.getPackageName();
            Boolean storedExpanded = this.expandedPackages.get(packageName);
            int added = 0;
            boolean expanded = true;
            // Only an explicit true expands; a null or false entry collapses.
            if (storedExpanded == null || !storedExpanded.booleanValue()) {
                expanded = false;
            }
            Log.d("ActivitySelector", "处理应用: " + packageName + ", 展开状态: " + expanded);
            if (expanded && (activities = map.get(packageName)) != null) {
                Log.d("ActivitySelector", "找到活动数: " + activities.size());
                // The app row is already added whatever the query is. An empty query lists all
                // activities. A query matching the app name or package name also lists all
                // activities, and any other query keeps only activities whose class name contains
                // it. The query is lowercased and trimmed, and a null searchField counts as empty.
                // Example: query "main" on app "Camera" in "com.x.camera" keeps
                // "com.x.camera.MainActivity" only.
                if (this.searchMode) {
                    EditText editText = this.searchField;
                    String query = editText != null ? editText.getText().toString().toLowerCase().trim() : "";
                    if (query.isEmpty()) {
                        for (SelectableItem activityItem : activities) {
                            result.add(activityItem);
                            added++;
                        }
                    } else if (appItem.appInfo.getAppName().toLowerCase().contains(query) || packageName.toLowerCase().contains(query)) {
                        for (SelectableItem activityItem : activities) {
                            result.add(activityItem);
                            added++;
                        }
                    } else {
                        for (SelectableItem activityItem : activities) {
                            if (activityItem.activityInfo.name.toLowerCase().contains(query)) {
                                result.add(activityItem);
                                added++;
                            }
                        }
                    }
                } else {
                    for (SelectableItem activityItem : activities) {
                        result.add(activityItem);
                        added++;
                    }
                }
                UrlBuilder.logCount(added, "实际添加活动数: ", "ActivitySelector");
            } else if (expanded) {
                Log.d("ActivitySelector", "未找到该应用的活动");
            }
        }
        Log.d("ActivitySelector", "更新后的列表大小: " + result.size());
        this.visibleItems.clear();
        this.visibleItems.addAll(result);
        // The inner ToolboxAdapter is notified; the RecyclerView holds the MixedListAdapter that
        // wraps it.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Sets up the toolbar, executor and list, and hides everything except the footer until the
     * permission check. With the permission, the footer gives way to the progress bar and
     * ActivityCacheLoader is queued on the executor. Without it, a view inside the footer, looked
     * up by a raw resource id, gets a click listener and nothing is loaded.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ListPageBinding.inflate(getLayoutInflater());
        setContentView(this.binding.rootLayout);
        setSupportActionBar(this.binding.toolbar);
        this.binding.toolbar.setTitle("选择活动");
        this.executorService = Executors.newSingleThreadExecutor();
        this.binding.toolbar.setNavigationOnClickListener(new ActivitySelectorClickListener(this, 1));
        this.binding.refreshLayout.setOnRefreshListener(new ListenerDispatcher(this, 14));
        this.binding.loadMoreList.setLayoutManager(new baseLinearLayoutManager());
        ToolboxAdapter toolboxAdapter = new ToolboxAdapter(this, 19);
        this.adapter = toolboxAdapter;
        MixedListAdapter mixedListAdapter = new MixedListAdapter(toolboxAdapter);
        this.binding.loadMoreList.setAdapter(mixedListAdapter);
        RecyclerDecorationHelper recyclerViewHelper = new RecyclerDecorationHelper(this.binding.loadMoreList);
        recyclerViewHelper.build();
        this.binding.loadMoreList.setVisibility(View.GONE);
        this.binding.refreshLayout.setVisibility(View.GONE);
        this.binding.progressBar.setVisibility(View.GONE);
        ((ConstraintLayout) this.binding.headerBinding.primary).setVisibility(View.GONE);
        ((ConstraintLayout) this.binding.footerBinding.target).setVisibility(View.VISIBLE);
        if (DialogManager.hasPermissions(this, "com.android.permission.GET_INSTALLED_APPS")) {
            ((ConstraintLayout) this.binding.footerBinding.target).setVisibility(View.GONE);
            this.binding.progressBar.setVisibility(View.VISIBLE);
            this.executorService.execute(new ActivityCacheLoader(this, 1));
        } else {
            ((ConstraintLayout) this.binding.footerBinding.target).findViewById(2131362135).setOnClickListener(new ActivitySelectorClickListener(this, 3));
        }
    }

    /**
     * Back while searching only leaves search mode; otherwise the normal back handling runs.
     */
    @Override
    public final void onBackPressed() {
        if (this.searchMode) {
            exitSearchMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * shutdown lets tasks already submitted finish but accepts no new ones.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ExecutorService executorService = this.executorService;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    /**
     * Inflated again whenever invalidateOptionsMenu runs, which restores the search item after
     * exitSearchMode.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    /**
     * Handles only the search item, matched by raw id; any other id goes to the superclass. It
     * switches to search mode and swaps the toolbar title and menu for the inflated search layout.
     * It then focuses the field, asks for the soft keyboard, and wires the clear button, text
     * watcher and editor-action listener.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id != 2131361901) {
            return super.onOptionsItemSelected(menuItem);
        }
        Log.d("ActivitySelector", "进入搜索模式");
        this.searchMode = true;
        this.binding.toolbar.getMenu().clear();
        this.binding.toolbar.setTitle((CharSequence) null);
        this.binding.toolbar.setNavigationIcon(2131231684);
        View searchView = getLayoutInflater().inflate(R.layout.layout_search, this.binding.toolbar, false);
        this.binding.toolbar.addView(searchView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.searchField = (EditText) searchView.findViewById(R.id.et);
        this.clearButton = (ImageView) searchView.findViewById(R.id.img_clear);
        this.searchField.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.searchField, InputMethodManager.SHOW_IMPLICIT);
        this.clearButton.setOnClickListener(new ActivitySelectorClickListener(this, 2));
        this.searchField.addTextChangedListener(new FunctionTextWatcher(this, 9));
        this.searchField.setOnEditorActionListener(new SearchEditorActionListener(this, 3));
        // Queued on the single-thread executor, so it runs only after any earlier task, such as
        // the initial cache load, has finished.
        this.executorService.execute(new TaskRunnable(22, this, ""));
        return true;
    }
}
