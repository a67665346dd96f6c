/*
 * Background task for the activity selector screen, with two modes chosen by the action code. Mode
 * 0 rescans the installed apps and, if any are found, writes them to the cache. Any other mode
 * fills the list. Unless a refresh is pending, it first rebuilds items from LitePal cache rows and
 * posts them to the main thread; then, if the cache is older than a day or its age can't be read,
 * it queues a mode-0 refresh on the activity's executor. If a refresh is pending or the cache
 * gives nothing, it scans the apps instead, falls back to fallback entries when none are found,
 * and posts the result.
 */
package app.shortcut;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import app.image.BitmapUtils;

import com.elderex.toolbox.database.AppActivityModel;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public final class ActivityCacheLoader implements Runnable {
    /**
     * 0 only refreshes the cache; any other value loads items for display. In both modes, UI
     * changes are posted to mainHandler rather than made here.
     */
    public final int action;
    public final ActivitySelectorActivity activity;

    public ActivityCacheLoader(ActivitySelectorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ActivitySelectorActivity activitySelectorActivity = this.activity;
                ArrayList installedApps = activitySelectorActivity.loadInstalledApps();
                // An empty scan leaves the existing cache as it is.
                if (!installedApps.isEmpty()) {
                    activitySelectorActivity.saveToCache(installedApps);
                    Log.d("ActivitySelector", "缓存已在后台更新");
                    return;
                }
                return;
            default:
                ActivitySelectorActivity activitySelectorActivity2 = this.activity;
                // Stays null unless the cache read finishes with rows. Null or empty sends control
                // on to a live scan below.
                ArrayList cachedItems = null;
                // Read once, here. When it is true the cache is skipped and a fresh scan is done;
                // ActivityListUpdater sets it after showing a cached list.
                boolean pendingRefresh = activitySelectorActivity2.pendingRefresh;
                Handler handler = activitySelectorActivity2.mainHandler;
                if (!pendingRefresh) {
                    Log.d("ActivitySelector", "尝试从缓存加载数据");
                    try {
                        // Rows with isApp = 1 stand for apps. Each app's activities are the rows
                        // with isApp = 0 and the same packageName, fetched per app below, so the
                        // list holds each app followed by its activities.
                        List appRows = LitePal.where("isApp = ?", "1").find(AppActivityModel.class);
                        if (appRows != null && !appRows.isEmpty()) {
                            Log.d("ActivitySelector", "从缓存加载到 " + appRows.size() + " 个应用");
                            ArrayList loadedItems = new ArrayList();
                            Iterator it = appRows.iterator();
                            while (it.hasNext()) {
                                AppActivityModel appActivityModel = (AppActivityModel) it.next();
                                // Each cached app is copied field by field into a new AppInfo and
                                // wrapped as an app item.
                                AppInfo appInfo = new AppInfo();
                                appInfo.setAppName(appActivityModel.getAppName());
                                appInfo.setPackageName(appActivityModel.getPackageName());
                                appInfo.setVersionName(appActivityModel.getVersionName());
                                appInfo.setVersionCode(appActivityModel.getVersionCode());
                                appInfo.setSystemApp(appActivityModel.isSystemApp());
                                appInfo.setIconCachePath(appActivityModel.getIconCachePath());
                                loadedItems.add(new SelectableItem(appInfo));
                                List activityRows = LitePal.where("packageName = ? and isApp = ?", appActivityModel.getPackageName(), "0").find(AppActivityModel.class);
                                if (activityRows != null && !activityRows.isEmpty()) {
                                    Iterator it2 = activityRows.iterator();
                                    while (it2.hasNext()) {
                                        AppActivityModel activityRow = (AppActivityModel) it2.next();
                                        // Activity rows store only names, so minimal ActivityInfo
                                        // and ApplicationInfo objects are built that carry just
                                        // the class and package names.
                                        ActivityInfo activityInfo = new ActivityInfo();
                                        activityInfo.name = activityRow.getActivityName();
                                        activityInfo.packageName = activityRow.getPackageName();
                                        ApplicationInfo applicationInfo = new ApplicationInfo();
                                        applicationInfo.packageName = activityRow.getPackageName();
                                        activityInfo.applicationInfo = applicationInfo;
                                        loadedItems.add(new SelectableItem(activityInfo));
                                    }
                                }
                            }
                            Log.d("ActivitySelector", "缓存中共加载了 " + loadedItems.size() + " 个项目");
                            cachedItems = loadedItems;
                        } else {
                            Log.d("ActivitySelector", "缓存为空");
                        }
                    } catch (Exception e) {
                        // Any failure while reading the cache is logged and treated like an empty
                        // cache. cachedItems is assigned only after the whole loop, so it stays
                        // null and a scan follows.
                        Log.e("ActivitySelector", "从缓存加载数据时出错: " + e.getMessage());
                    }
                    if (cachedItems != null && !cachedItems.isEmpty()) {
                        // Mode 1 of ActivityListUpdater shows these items and sets pendingRefresh,
                        // so the next run of this mode skips the cache.
                        handler.post(new ActivityListUpdater(activitySelectorActivity2, cachedItems, 1));
                        // The cache is refreshed in the background once it is older than one day
                        try {
                            // Only the first row's updateTime is taken as the cache age. 86400000
                            // ms is 24 hours. A row written 25 hours ago gives 90000000, which is
                            // over the limit, so a refresh is queued. A missing row, a missing
                            // time or an exception also leads to a refresh.
                            AppActivityModel firstRow = LitePal.findFirst(AppActivityModel.class);
                            if (firstRow != null && firstRow.getUpdateTime() != null) {
                                if (System.currentTimeMillis() - firstRow.getUpdateTime().getTime() <= 86400000) {
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            Log.e("ActivitySelector", "检查缓存过期时出错: " + e.getMessage());
                        }
                        Log.d("ActivitySelector", "后台更新缓存");
                        // Mode 0 only rewrites the cache and posts nothing, so the cached list
                        // already shown stays on screen.
                        activitySelectorActivity2.executorService.execute(new ActivityCacheLoader(activitySelectorActivity2, 0));
                        return;
                    }
                }
                // Reached when a refresh is pending or when the cache gave no items.
                ArrayList items = activitySelectorActivity2.loadInstalledApps();
                // Recorded before items may be swapped for fallback entries, so the save check
                // below still reflects the real scan.
                boolean noAppsFound = items.isEmpty();
                // Fall back to placeholder entries when no installed apps could be read
                if (items.isEmpty()) {
                    Log.d("ActivitySelector", "未获取到应用列表，添加测试数据");
                    ArrayList placeholders = new ArrayList();
                    try {
                        AppInfo placeholderApp = new AppInfo();
                        placeholderApp.setAppName("测试应用");
                        placeholderApp.setPackageName("com.test.app");
                        placeholderApp.setVersionName("1.0");
                        placeholderApp.setVersionCode(1);
                        placeholderApp.setSystemApp(false);
                        // The icon file is made from a drawable resource and saved under the
                        // fallback package name.
                        placeholderApp.setIconCachePath(BitmapUtils.saveDrawableToFile(activitySelectorActivity2, activitySelectorActivity2.getResources().getDrawable(2131231419), "com.test.app"));
                        placeholders.add(new SelectableItem(placeholderApp));
                        // GET_ACTIVITIES fills activities. At most five of this app's own
                        // activities are added.
                        PackageInfo packageInfo = activitySelectorActivity2.getPackageManager().getPackageInfo(activitySelectorActivity2.getPackageName(), PackageManager.GET_ACTIVITIES);
                        if (packageInfo.activities != null && packageInfo.activities.length > 0) {
                            // With 8 activities, for example, Math.min gives 5, so indices 0 to 4
                            // are added.
                            for (int i = 0; i < Math.min(5, packageInfo.activities.length); i++) {
                                placeholders.add(new SelectableItem(packageInfo.activities[i]));
                            }
                        }
                        // A size of 1 means only the fallback app was added, so one made-up
                        // activity entry is appended.
                        if (placeholders.size() <= 1) {
                            ActivityInfo placeholderActivity = new ActivityInfo();
                            placeholderActivity.name = "com.test.app.MainActivity";
                            placeholderActivity.packageName = "com.test.app";
                            placeholders.add(new SelectableItem(placeholderActivity));
                        }
                    } catch (Exception e) {
                        Log.e("ActivitySelector", "创建测试数据时出错: " + e.getMessage());
                        // If the exception hit before the first app was added, a bare app entry is
                        // added so the posted list is not empty. Otherwise what was built so far
                        // is kept.
                        if (placeholders.isEmpty()) {
                            AppInfo basicApp = new AppInfo();
                            basicApp.setAppName("测试应用 (基础)");
                            basicApp.setPackageName("com.test.basic");
                            basicApp.setVersionName("1.0");
                            basicApp.setVersionCode(1);
                            placeholders.add(new SelectableItem(basicApp));
                        }
                    }
                    Log.d("ActivitySelector", "创建了 " + placeholders.size() + " 个测试项目");
                    items = placeholders;
                }
                // Only real scan results are passed to saveToCache; placeholder data is not saved.
                if (!noAppsFound) {
                    activitySelectorActivity2.saveToCache(items);
                }
                // Mode 0 of ActivityListUpdater hides the progress bar and shows the items without
                // setting pendingRefresh.
                handler.post(new ActivityListUpdater(activitySelectorActivity2, items, 0));
                return;
        }
    }
}
