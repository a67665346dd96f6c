/*
 * Lists the device's installed apps under a filter chip header, with a toolbar search mode, and
 * exports an app's APK or icon. onCreate builds the views and a single-thread executor, then
 * either starts refreshApps or first shows a permission dialog. refreshApps hands loading to a
 * runnable on that executor, and the loaders read filterMode to keep all, non-system or system
 * apps. Exports are queued on the same executor, so they run one after another with any load. The
 * public fields are shared with the listener and runnable objects, which are all built with this
 * activity.
 */
package com.elderex.toolbox.functions.appmanager;

import app.dispatch.TaskRunnable;

import app.adapter3.MixedListAdapter;

import app.binding.ListPageBinding;
import app.binding.ChipScrollBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch6.CallbackDispatcher2;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import app.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.appcompat.widget.Toolbar.LayoutParams;

import app.fastscroll.RecyclerDecorationHelper;

import app.image.BitmapUtils;

import app.emoji.ContentAdapter;

import app.theme2.CommonUtils;

import app.search.SearchEditorActionListener;

import app.textwatch.TextChangeListener;

import app.dispatch10.DispatchRunnable;

import appmanager.AppManagerClickListener;
import appmanager.AppTypeFilterListener;


public class AppManagerActivity extends ThemedActivity {
    public static final int REQUEST_CODE = 0;

    // region 常量
    public static final int FILTER_ALL = 0;
    // endregion

    // region UI组件
    public MixedListAdapter listAdapter;
    public ContentAdapter appAdapter;
    public ChipScrollBinding headerBinding;
    // endregion

    // region 视图绑定
    public ListPageBinding binding;
    // endregion

    // region 数据
    public final ArrayList allApps = new ArrayList<>();
    /**
     * Refilled from allApps whenever search mode ends, so any search narrowing of this list is
     * dropped at that point.
     */
    public final ArrayList displayedApps = new ArrayList<>();

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread even when posted
     * from the executor.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // endregion

    // region 服务
    public ExecutorService executor;
    // endregion

    // region 状态
    public String allAppsLabel = "全部应用";
    /**
     * The loaders read this as 0 for every app, 1 for non-system apps only and 2 for system apps
     * only; a change takes effect on the next load.
     */
    public int filterMode = FILTER_ALL;
    // endregion

    public boolean searchMode = false;
    public EditText searchEditText;

    public ImageView searchClearButton;

    /**
     * Undoes everything onOptionsItemSelected did for search: removes the search view, restores
     * the title and navigation listener, rebuilds the menu and resets the list to allApps.
     */
    public final void exitSearchMode() {
        searchMode = false;
        // Only the first child with the search container id is removed; the break also stops the
        // loop before the shifted indices left by removeViewAt could be read.
        for (int i = 0; i < binding.toolbar.getChildCount(); i++) {
            View child = binding.toolbar.getChildAt(i);
            if (child.getId() == R.id.search_container) {
                binding.toolbar.removeViewAt(i);
                break;
            }
        }
        binding.toolbar.setTitle("应用管理");
        binding.toolbar.setNavigationOnClickListener(new AppManagerClickListener(this, 1));
        // Makes onCreateOptionsMenu run again, which re-inflates the menu that was cleared when
        // search began.
        invalidateOptionsMenu();
        displayedApps.clear();
        displayedApps.addAll(allApps);
        appAdapter.notifyDataSetChanged();
        ((ConstraintLayout) binding.headerBinding.primary).setVisibility(View.GONE);
        binding.loadMoreList.setVisibility(View.VISIBLE);
    }

    // region 生命周期

    @Override
    public final void onBackPressed() {
        // Back closes search first, so it takes a second press to leave the activity.
        if (searchMode) {
            exitSearchMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListPageBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        setTitle("应用管理");
        setSupportActionBar(binding.toolbar);

        // A single worker thread runs app loading and file exports one at a time, in the order
        // they were submitted.
        executor = Executors.newSingleThreadExecutor();
        binding.toolbar.setNavigationOnClickListener(new AppManagerClickListener(this, 1));

        headerBinding = ChipScrollBinding.inflate(getLayoutInflater());

        // 设置 Header 初始状态
        headerBinding.filterChip.setText(allAppsLabel);
        headerBinding.filterChip.setOnClickListener(new AppManagerClickListener(this, 3));

        // loadMoreList 直接用线性布局管理器
        baseLinearLayoutManager appLayoutManager = new baseLinearLayoutManager();
        binding.loadMoreList.setLayoutManager(appLayoutManager);

        appAdapter = new ContentAdapter(this, 6);

        // 使用 MixedListAdapter 包装应用列表适配器
        listAdapter = new MixedListAdapter(appAdapter);
        // The chip row is set as the wrapping adapter's header, above the items from appAdapter.
        listAdapter.setHeader(headerBinding.rootView);
        binding.loadMoreList.setAdapter(listAdapter);

        RecyclerDecorationHelper decorationHelper = new RecyclerDecorationHelper(binding.loadMoreList);
        decorationHelper.applyDefaultStyle();
        decorationHelper.build();

        // The colour is resolved from a theme attribute, with blue used when the theme does not
        // define it.
        binding.refreshLayout.setColorSchemeColors(CommonUtils.resolveIntAttr(this, 2130970033, Color.BLUE));
        binding.refreshLayout.setOnRefreshListener(new AppTypeFilterListener(this));

        displayedApps.clear();
        // The list stays hidden until a load has produced data.
        binding.loadMoreList.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        ((ConstraintLayout) binding.headerBinding.primary).setVisibility(View.VISIBLE);
        ((ConstraintLayout) binding.footerBinding.target).setVisibility(View.GONE);


        // On Android 11 (R) and later, both permission names must be granted; on older releases
        // only the first one is checked.
        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            hasPermission = DialogManager.hasPermissions(this, "com.android.permission.GET_INSTALLED_APPS", Manifest.permission.QUERY_ALL_PACKAGES);
        } else{
            hasPermission = DialogManager.hasPermissions(this, "com.android.permission.GET_INSTALLED_APPS");
        }
        // Without permission the dialog is shown and no load starts here; with permission, loading
        // begins at once.
        if (!hasPermission) {
            DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher2(this, 23), this, "权限说明", "应用管理功能需要获取已安装应用权限，以便显示并管理您的应用。我们仅在您使用此功能时访问应用信息，不会用于其他用途。", "授权", "取消", "", false);
        } else {
            refreshApps();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu( Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            searchMode = true;

            // 清除菜单并添加搜索容器
            binding.toolbar.getMenu().clear();
            binding.toolbar.setTitle(null);
            binding.toolbar.setNavigationIcon(2131231684);

            // Inflated with the toolbar as parent but not attached, so it can be added next with
            // explicit MATCH_PARENT toolbar layout params.
            View searchView = getLayoutInflater().inflate(2131559175, binding.toolbar, false);
            LayoutParams lp = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            binding.toolbar.addView(searchView, lp);

            searchEditText = searchView.findViewById(R.id.search_edit_text);
            searchClearButton = searchView.findViewById(R.id.search_clear_button);

            // Focus comes first because showSoftInput acts on the focused view.
            searchEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);

            // Each search session inflates a new view, so these listeners are attached once per
            // view and never stacked on one.
            searchClearButton.setOnClickListener(new AppManagerClickListener(this, 0));
            searchEditText.addTextChangedListener(new TextChangeListener(this, 1));
            searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this, 17));

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            executor.shutdown();
        }
    }

    // endregion

    // region 应用加载
    public final void refreshApps() {
        // The progress bar is shown only for loads that are not pull-to-refresh, which already
        // draws its own spinner.
        if (!binding.refreshLayout.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        binding.refreshLayout.setVisibility(View.VISIBLE);
        ((ConstraintLayout) binding.headerBinding.primary).setVisibility(View.GONE);
        ((ConstraintLayout) binding.footerBinding.target).setVisibility(View.GONE);

        // The load runs off the UI thread; after onDestroy has shut down the executor, no new task
        // is accepted.
        executor.execute(new app.dispatch9.TaskRunnable(this, 9));

    }

    /**
     * On Android 11 and later, apps are built in two passes: first from launcher activities joined
     * with package data, then from installed system packages that have no launcher entry. Any
     * exception in that path drops the partial list and falls back to loadInstalledPackages, which
     * older releases use directly.
     */
    public final ArrayList loadInstalledApps() {
        ArrayList<AppInfo> list = new ArrayList<>();
        PackageManager pm = getPackageManager();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<android.content.pm.ResolveInfo> resolvedInfos = pm.queryIntentActivities(mainIntent, 0);
                List<PackageInfo> installedPackages = pm.getInstalledPackages(128);
                
                // Maps each package name to its PackageInfo, so every launcher activity finds its
                // package without a scan.
                java.util.Map<String, PackageInfo> packageMap = new java.util.HashMap<>();
                for (PackageInfo p : installedPackages) {
                    packageMap.put(p.packageName, p);
                }

                // seenPackages.add returns false for a name already present, so a package with two
                // launcher activities is listed once, under the label of the first one resolved.
                java.util.Set<String> seenPackages = new java.util.HashSet<>();
                for (android.content.pm.ResolveInfo info : resolvedInfos) {
                    String packageName = info.activityInfo.packageName;
                    PackageInfo pi = packageMap.get(packageName);
                    if (pi != null && seenPackages.add(packageName)) {
                        AppInfo appInfo = new AppInfo();
                        appInfo.setAppName(info.loadLabel(pm).toString());
                        appInfo.setPackageName(packageName);
                        appInfo.setVersionName(pi.versionName);
                        appInfo.setVersionCode(pi.versionCode);

                        // Icon caching logic
                        String cachePath = BitmapUtils.getCachedIconPath(this, packageName, pi.versionCode);
                        if (cachePath == null) {
                            Drawable icon = info.loadIcon(pm);
                            cachePath = BitmapUtils.cacheIcon(this, packageName, pi.versionCode, icon);
                        }
                        appInfo.setIconCachePath(cachePath);

                        appInfo.setApkPath(pi.applicationInfo.sourceDir);
                        // The system flag is a single bit in ApplicationInfo.flags; a non-zero AND
                        // result means a system app.
                        boolean isSystem = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                        appInfo.setSystemApp(isSystem);

                        // Example: with filterMode 1, a launcher app flagged as system is skipped
                        // here and kept only when the mode is 0 or 2.
                        if (filterMode == FILTER_ALL || (filterMode == 1 && !isSystem) || (filterMode == 2 && isSystem)) {
                            list.add(appInfo);
                        }
                    }
                }

                // Second pass: the check scans the filtered list rather than seenPackages, which
                // is enough because this pass only ever adds system packages and only in modes 0
                // and 2.
                for (PackageInfo pi : installedPackages) {
                    String packageName = pi.packageName;
                    boolean alreadyAdded = false;
                    for (AppInfo app : list) {
                        if (app.getPackageName().equals(packageName)) {
                            alreadyAdded = true;
                            break;
                        }
                    }

                    if (!alreadyAdded) {
                        boolean isSystem = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                        
                        // Packages that are not system apps and have no launcher activity are
                        // never listed, whatever the mode.
                        if (filterMode == FILTER_ALL || (filterMode == 2 && isSystem)) {
                            if (isSystem) {
                                AppInfo appInfo = new AppInfo();
                                // With no launcher activity, the label and icon come from the
                                // application entry itself.
                                appInfo.setAppName(pi.applicationInfo.loadLabel(pm).toString());
                                appInfo.setPackageName(packageName);
                                appInfo.setVersionName(pi.versionName);
                                appInfo.setVersionCode(pi.versionCode);

                                // Icon caching logic for hidden system apps
                                String cachePath = BitmapUtils.getCachedIconPath(this, packageName, pi.versionCode);
                                if (cachePath == null) {
                                    Drawable icon = pi.applicationInfo.loadIcon(pm);
                                    cachePath = BitmapUtils.cacheIcon(this, packageName, pi.versionCode, icon);
                                }
                                appInfo.setIconCachePath(cachePath);

                                appInfo.setApkPath(pi.applicationInfo.sourceDir);
                                appInfo.setSystemApp(true);
                                list.add(appInfo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Returning here discards whatever the first pass had already collected.
                return loadInstalledPackages();
            }
        } else {
            return loadInstalledPackages();
        }
        return list;
    }

    /**
     * Builds one entry for every installed package, including those without a launcher activity,
     * then applies the same filterMode rule as the first pass above.
     */
    public final ArrayList loadInstalledPackages() {
        ArrayList<AppInfo> list = new ArrayList<>();
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_META_DATA);

        for (PackageInfo pi : packages) {
            AppInfo appInfo = new AppInfo();
            appInfo.setAppName(pi.applicationInfo.loadLabel(pm).toString());
            appInfo.setPackageName(pi.packageName);
            appInfo.setVersionName(pi.versionName);
            appInfo.setVersionCode(pi.versionCode);

            // Icon caching logic
            String cachePath = BitmapUtils.getCachedIconPath(this, pi.packageName, pi.versionCode);
            if (cachePath == null) {
                Drawable icon = pi.applicationInfo.loadIcon(pm);
                cachePath = BitmapUtils.cacheIcon(this, pi.packageName, pi.versionCode, icon);
            }
            appInfo.setIconCachePath(cachePath);

            appInfo.setApkPath(pi.applicationInfo.sourceDir);
            boolean isSystem = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            appInfo.setSystemApp(isSystem);

            if (filterMode == FILTER_ALL || (filterMode == 1 && !isSystem) || (filterMode == 2 && isSystem)) {
                list.add(appInfo);
            }
        }
        return list;
    }

    // endregion

    // region 功能操作
    public final void exportApk(AppInfo item) {
        // An APK path that no longer exists, for example after the app was uninstalled, ends the
        // export with a toast.
        File sourceFile = new File(item.getApkPath());
        if (!sourceFile.exists()) {
            AppUtils.showFadingToast(this, "无法找到安装包文件");
            return;
        }

        // The export folder under the public Downloads directory is created if it is missing.
        File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "奇妙工具箱");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        // Example: app "Notes" at version "1.2" gives "Notes_1.2.apk"; a null versionName is
        // written as "null" by string concatenation.
        String fileName = item.getAppName() + "_" + item.getVersionName() + ".apk";
        File destFile = new File(downloadDir, fileName);

        // The copy itself runs on the executor, behind any load already queued.
        executor.execute(new TaskRunnable(this, sourceFile, destFile, fileName, 11));
    }

    public final void exportIcon(AppInfo item) {
        // A cached icon file is used only when it exists and is non-empty; otherwise the icon is
        // loaded again from the package manager.
        if (item.getIconCachePath() != null) {
            File cacheIcon = new File(item.getIconCachePath());
            if (cacheIcon.exists() && cacheIcon.length() > 0) {
                executor.execute(new DispatchRunnable(this, item, cacheIcon, 2));
                return;
            }
        }
        
        try {
            PackageManager pm = getPackageManager();
            Drawable icon = pm.getApplicationIcon(item.getPackageName());
            if (icon == null) {
                AppUtils.showFadingToast(this, "无法获取应用图标");
                return;
            }

            // The icon's drawable and file name are handed to the executor task, so writing the
            // file happens off the UI thread.
            String fileName = item.getAppName() + "_icon.png";
            executor.execute(new DispatchRunnable(this, icon, fileName, 3));
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.showFadingToast(this, "无法找到应用: " + e.getMessage());
        }
    }

    /**
     * Copies sourceFile into a new MediaStore image entry and returns true only after every byte
     * has been written and flushed. It returns false when the insert gives no Uri, when no output
     * stream opens, or when any exception occurs.
     */
    public final boolean saveIconToMediaStore(File sourceFile, String fileName) {
        try {
            ContentResolver resolver = getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

            // From Android 10 (Q), the location is given as a relative path under Pictures; older
            // releases take a full file path in the DATA column.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            } else {
                values.put(MediaStore.MediaColumns.DATA,
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + fileName);
            }
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (uri != null) {
                // Try-with-resources closes both streams, including when a read or write throws.
                try (OutputStream os = resolver.openOutputStream(uri);
                     FileInputStream fis = new FileInputStream(sourceFile)) {
                    if (os != null) {
                        // The file is copied in 8192-byte chunks until read returns -1 at end of
                        // file.
                        byte[] buffer = new byte[8192];
                        int length;
                        while ((length = fis.read(buffer)) != -1) {
                            os.write(buffer, 0, length);
                        }
                        os.flush();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // endregion
}
