/*
 * Lists installed launchable apps, limited to system apps, user apps or both according to
 * filterType. Loading is queued as AppLoadTask on a single-thread executor by startLoading, which
 * onCreate calls once the permission check passes. loadInstalledApps and loadLauncherApps are two
 * ways of building the AppInfo list; each drops duplicate packages and reuses icons cached per
 * package and version code. The list sits under a header row holding the filter chip. Search mode
 * replaces the toolbar title with a search field until exitSearchMode or the back key restores it.
 */
package com.elderex.toolbox.functions.universalshortcut;

import app.list.ToolboxAdapter;

import app.adapter3.MixedListAdapter;

import app.binding.ListPageBinding;
import app.binding.ChipScrollBinding;

import app.ThemedActivity;

import app.brateno.FunctionTextWatcher;

import app.search.SearchEditorActionListener;

import tasks.AppLoadTask;

import app.ui3.DialogManager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.shortcut.AppPickerClickListener;

import app.shortcut.AppFilterListener;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import app.image.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.appcompat.widget.Toolbar.LayoutParams;

import app.fastscroll.RecyclerDecorationHelper;
import android.content.Context;

/**
 * 应用选择页面
 */
public class AppPickerActivity extends ThemedActivity {
    public static final int defaultFilter = 0;

    public static final int DEFAULT_VALUE;
    public ListPageBinding binding;
    /**
     * Chip row used as the header of headerAdapter; its chip shows filterLabel.
     */
    public ChipScrollBinding headerBinding;
    public MixedListAdapter headerAdapter;
    public ToolboxAdapter itemAdapter;
    /**
     * Result of the last load; exitSearchMode copies it back into visibleItems.
     */
    public final ArrayList<AppInfo> allItems = new ArrayList<>();
    public final ArrayList<AppInfo> visibleItems = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean searchMode = false;
    public String filterLabel = "全部应用";
    // 1: 跳过系统应用, 2: 跳过用户应用
    public int filterType = 0;
    /**
     * Single-thread executor for AppLoadTask; onDestroy stops it with shutdownNow.
     */
    public ExecutorService executor;
    public EditText searchField;
    public ImageView clearButton;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The progress bar is shown only when the pull-to-refresh indicator is not already spinning,
     * so just one indicator is visible. The header and footer views are hidden and AppLoadTask is
     * queued on the executor.
     */
    public final void startLoading() {
        if (!this.binding.refreshLayout.isRefreshing()) {
            this.binding.progressBar.setVisibility(View.VISIBLE);
        }
        this.binding.refreshLayout.setVisibility(View.VISIBLE);
        ((ConstraintLayout) this.binding.headerBinding.primary).setVisibility(View.GONE);
        ((ConstraintLayout) this.binding.footerBinding.target).setVisibility(View.GONE);
        this.executor.execute(new AppLoadTask(this, 19));
    }

    /**
     * Removes the first toolbar child with id R.id.search_layout, restores the title and
     * navigation listener, and rebuilds the menu. It then shows all loaded apps again with no
     * filtering.
     */
    public final void exitSearchMode() {
        this.searchMode = false;
        for (int i = 0; i < this.binding.toolbar.getChildCount(); i++) {
            if (this.binding.toolbar.getChildAt(i).getId() == R.id.search_layout) {
                this.binding.toolbar.removeViewAt(i);
                break;
            }
        }
        this.binding.toolbar.setTitle("选择应用");
        this.binding.toolbar.setNavigationOnClickListener(new AppPickerClickListener(this, 1));
        invalidateOptionsMenu();
        this.visibleItems.clear();
        this.visibleItems.addAll(this.allItems);
        this.itemAdapter.notifyDataSetChanged();
        ((ConstraintLayout) this.binding.headerBinding.primary).setVisibility(View.GONE);
        this.binding.loadMoreList.setVisibility(View.VISIBLE);
    }

    /**
     * Returns one AppInfo per installed package that has a launch intent and passes filterType;
     * packages without a launch intent are dropped. The class name comes from the launch intent's
     * component, or is left empty when there is none.
     */
    public final ArrayList<AppInfo> loadInstalledApps() {
        boolean alreadyAdded;
        ArrayList<AppInfo> apps = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageInfo.packageName);
            if (launchIntentForPackage != null) {
                String packageName = packageInfo.packageName;
                // Linear scan over the apps gathered so far; a package already present is skipped,
                // so the cost grows with the square of the list size.
                Iterator<AppInfo> it = apps.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().getPackageName().equals(packageName)) {
                            alreadyAdded = true;
                            break;
                        }
                    } else {
                        alreadyAdded = false;
                        break;
                    }
                }
                if (!alreadyAdded) {
                    boolean isSystem = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    // filterType 0 keeps every app, 1 rejects system apps and 2 rejects user apps.
                    // Example: filterType 2 with a user app gives (true) && (false), so it is
                    // skipped.
                    int i = this.filterType;
                    if ((i != 1 || !isSystem) && (i != 2 || isSystem)) {
                        AppInfo appInfo = new AppInfo();
                        appInfo.setAppName(applicationInfo.loadLabel(packageManager).toString());
                        appInfo.setPackageName(packageInfo.packageName);
                        appInfo.setVersionName(packageInfo.versionName);
                        appInfo.setVersionCode(packageInfo.versionCode);
                        appInfo.setSystemApp(isSystem);
                        appInfo.setApkPath(applicationInfo.sourceDir);
                        appInfo.setClassName(launchIntentForPackage.getComponent() != null ? launchIntentForPackage.getComponent().getClassName() : "");
                        // Icons are cached per package and version code. On a miss the icon is
                        // loaded and cached, so a package updated to a new version code gets a new
                        // entry.
                        String cachedIconPath = BitmapUtils.getCachedIconPath(this, packageInfo.packageName, packageInfo.versionCode);
                        if (cachedIconPath == null) {
                            Drawable icon = applicationInfo.loadIcon(packageManager);
                            cachedIconPath = BitmapUtils.cacheIcon(this, packageInfo.packageName, packageInfo.versionCode, icon);
                        }
                        appInfo.setIconCachePath(cachedIconPath);
                        apps.add(appInfo);
                    }
                }
            }
        }
        return apps;
    }

    /**
     * Builds the list from activities that answer MAIN with the LAUNCHER category, instead of from
     * all packages. A package with several launcher activities keeps only the first one returned,
     * and that activity's name becomes the class name.
     */
    public final ArrayList<AppInfo> loadLauncherApps() {
        boolean alreadyAdded;
        boolean isSystem;
        ArrayList<AppInfo> apps = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            Iterator<AppInfo> it = apps.iterator();
            while (true) {
                if (!it.hasNext()) {
                    alreadyAdded = false;
                    break;
                }
                if (it.next().getPackageName().equals(packageName)) {
                    alreadyAdded = true;
                    break;
                }
            }
            if (!alreadyAdded) {
                // Any exception, such as getPackageInfo failing for a package that is no longer
                // installed, silently drops that entry.
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    // Bit 1 is ApplicationInfo.FLAG_SYSTEM, the same test loadInstalledApps makes
                    // by name.
                    isSystem = (applicationInfo.flags & 1) != 0;
                    int i = this.filterType;
                    if ((i != 1 || !isSystem) && (i != 2 || isSystem)) {
                        AppInfo appInfo = new AppInfo();
                        appInfo.setAppName(applicationInfo.loadLabel(packageManager).toString());
                        appInfo.setPackageName(packageName);
                        appInfo.setVersionName(packageInfo.versionName);
                        // On API 28 and later the long version code is narrowed to int, which
                        // keeps its low 32 bits; for example 0x100000005 becomes 5, and that value
                        // also keys the icon cache.
                        appInfo.setVersionCode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) packageInfo.getLongVersionCode() : packageInfo.versionCode);
                        appInfo.setSystemApp(isSystem);
                        appInfo.setApkPath(applicationInfo.sourceDir);
                        appInfo.setClassName(resolveInfo.activityInfo.name);
                        String cachedIconPath = BitmapUtils.getCachedIconPath(this, packageName, appInfo.getVersionCode());
                        if (cachedIconPath == null) {
                            Drawable icon = applicationInfo.loadIcon(packageManager);
                            cachedIconPath = BitmapUtils.cacheIcon(this, packageName, appInfo.getVersionCode(), icon);
                        }
                        appInfo.setIconCachePath(cachedIconPath);
                        apps.add(appInfo);
                    }
                } catch (Exception e) {
                }
            }
        }
        return apps;
    }

    /**
     * Builds the page with the filter chip as the list header. A footer image and button are found
     * by raw resource ids, and the button gets a click listener. On Android 11 and later both
     * permission strings must be held, and below that only the first. If the check fails, the
     * method returns with the footer visible and nothing loaded; otherwise the footer is hidden
     * and startLoading runs.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ListPageBinding.inflate(getLayoutInflater());
        setContentView(this.binding.rootLayout);
        setSupportActionBar(this.binding.toolbar);
        this.binding.toolbar.setTitle("选取应用");
        this.executor = Executors.newSingleThreadExecutor();
        this.binding.toolbar.setNavigationOnClickListener(new AppPickerClickListener(this, 1));
        this.headerBinding = ChipScrollBinding.inflate(getLayoutInflater());
        this.headerBinding.filterChip.setText(this.filterLabel);
        this.headerBinding.filterChip.setOnClickListener(new AppPickerClickListener(this, 4));
        this.binding.loadMoreList.setLayoutManager(new baseLinearLayoutManager());
        ToolboxAdapter toolboxAdapter = new ToolboxAdapter(this, 20);
        this.itemAdapter = toolboxAdapter;
        MixedListAdapter mixedListAdapter = new MixedListAdapter(toolboxAdapter);
        this.headerAdapter = mixedListAdapter;
        mixedListAdapter.setHeader(this.headerBinding.rootView);
        this.binding.loadMoreList.setAdapter(this.headerAdapter);
        RecyclerDecorationHelper recyclerViewHelper = new RecyclerDecorationHelper(this.binding.loadMoreList);
        recyclerViewHelper.build();
        this.binding.refreshLayout.setOnRefreshListener(new AppFilterListener(this));
        this.binding.loadMoreList.setVisibility(View.GONE);
        this.binding.progressBar.setVisibility(View.GONE);
        ((ConstraintLayout) this.binding.headerBinding.primary).setVisibility(View.GONE);
        ((ConstraintLayout) this.binding.footerBinding.target).setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) ((ConstraintLayout) this.binding.footerBinding.target).findViewById(2131363047);
        MaterialButton materialButton = (MaterialButton) ((ConstraintLayout) this.binding.footerBinding.target).findViewById(2131362135);
        imageView.setImageResource(2131231302);
        materialButton.setText("授权");
        materialButton.setOnClickListener(new AppPickerClickListener(this, 5));
        boolean granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? DialogManager.hasPermissions(this, "com.android.permission.GET_INSTALLED_APPS", "android.permission.QUERY_ALL_PACKAGES") : DialogManager.hasPermissions(this, "com.android.permission.GET_INSTALLED_APPS");
        if (!granted) {
            return;
        }
        ((ConstraintLayout) this.binding.footerBinding.target).setVisibility(View.GONE);
        this.binding.progressBar.setVisibility(View.VISIBLE);
        startLoading();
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
     * shutdownNow interrupts a running AppLoadTask and drops any queued ones.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.executor != null) {
            this.executor.shutdownNow();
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
     * Handles only the search item, matched by raw id; other ids go to the superclass. It clears
     * the menu and title, places the search layout across the toolbar, and focuses the field with
     * the soft keyboard requested. It then wires the clear button, text watcher and editor-action
     * listener; no load is started here.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id != 2131361901) {
            return super.onOptionsItemSelected(menuItem);
        }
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
        this.clearButton.setOnClickListener(new AppPickerClickListener(this, 3));
        this.searchField.addTextChangedListener(new FunctionTextWatcher(this, 10));
        this.searchField.setOnEditorActionListener(new SearchEditorActionListener(this, 4));
        return true;
    }
}
