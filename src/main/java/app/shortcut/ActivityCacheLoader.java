package app.shortcut;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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

/**
 * Code 0 refreshes the cache. Any other code loads the list from the cache first, falling back to
 * installed apps. Both run off the main thread, and UI work goes through mainHandler.
 */
public final class ActivityCacheLoader implements Runnable {
    public final int action;
    public final ActivitySelectorActivity activity;

    public ActivityCacheLoader(ActivitySelectorActivity activitySelectorActivity, int i) {
        this.action = i;
        this.activity = activitySelectorActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int i = ActivitySelectorActivity.defaultFilter;
                ActivitySelectorActivity activitySelectorActivity = this.activity;
                ArrayList arrayListLoadInstalledApps = activitySelectorActivity.loadInstalledApps();
                // Saves only when the scan found apps, so an empty scan never overwrites the
                // cache.
                if (!arrayListLoadInstalledApps.isEmpty()) {
                    activitySelectorActivity.saveToCache(arrayListLoadInstalledApps);
                    Log.d("ActivitySelector", "缓存已在后台更新");
                    return;
                }
                return;
            default:
                ActivitySelectorActivity activitySelectorActivity2 = this.activity;
                ArrayList arrayList = null;
                // Read once at the start. When it is set, the cache is skipped entirely.
                boolean z = activitySelectorActivity2.pendingRefresh;
                Handler handler = activitySelectorActivity2.mainHandler;
                if (!z) {
                    Log.d("ActivitySelector", "尝试从缓存加载数据");
                    try {
                        // Rows with isApp "1" are apps. Their activities are rows with isApp "0"
                        // that share the same packageName.
                        List list = LitePal.where("isApp = ?", "1").find(AppActivityModel.class);
                        if (list != null && !list.isEmpty()) {
                            Log.d("ActivitySelector", "从缓存加载到 " + list.size() + " 个应用");
                            ArrayList arrayList2 = new ArrayList();
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                AppActivityModel appActivityModel = (AppActivityModel) it.next();
                                AppInfo appInfo = new AppInfo();
                                appInfo.setAppName(appActivityModel.getAppName());
                                appInfo.setPackageName(appActivityModel.getPackageName());
                                appInfo.setVersionName(appActivityModel.getVersionName());
                                appInfo.setVersionCode(appActivityModel.getVersionCode());
                                appInfo.setSystemApp(appActivityModel.isSystemApp());
                                appInfo.setIconCachePath(appActivityModel.getIconCachePath());
                                // Each app is followed directly by its cached activities, so the
                                // order is app, its activities, then the next app.
                                arrayList2.add(new SelectableItem(appInfo));
                                // One extra query runs per cached app, so n apps cost n + 1
                                // queries.
                                List list2 = LitePal.where("packageName = ? and isApp = ?", appActivityModel.getPackageName(), "0").find(AppActivityModel.class);
                                if (list2 != null && !list2.isEmpty()) {
                                    Iterator it2 = list2.iterator();
                                    while (it2.hasNext()) {
                                        AppActivityModel appActivityModel2 = (AppActivityModel) it2.next();
                                        ActivityInfo activityInfo = new ActivityInfo();
                                        activityInfo.name = appActivityModel2.getActivityName();
                                        activityInfo.packageName = appActivityModel2.getPackageName();
                                        ApplicationInfo applicationInfo = new ApplicationInfo();
                                        applicationInfo.packageName = appActivityModel2.getPackageName();
                                        activityInfo.applicationInfo = applicationInfo;
                                        arrayList2.add(new SelectableItem(activityInfo));
                                    }
                                }
                            }
                            Log.d("ActivitySelector", "缓存中共加载了 " + arrayList2.size() + " 个项目");
                            arrayList = arrayList2;
                        } else {
                            Log.d("ActivitySelector", "缓存为空");
                        }
                    } catch (Exception e) {
                        Log.e("ActivitySelector", "从缓存加载数据时出错: " + e.getMessage());
                    }
                    // Cached items are shown at once. The age check below only decides whether a
                    // background refresh follows.
                    if (arrayList != null && !arrayList.isEmpty()) {
                        handler.post(new ActivityListUpdater(activitySelectorActivity2, arrayList, 1));
                        // The cache is refreshed in the background once it is older than one day
                        try {
                            AppActivityModel appActivityModel3 = LitePal.findFirst(AppActivityModel.class);
                            // The first row's updateTime stands for the whole cache. A missing
                            // row, a missing time, or a failed check all lead to a refresh.
                            if (appActivityModel3 != null && appActivityModel3.getUpdateTime() != null) {
                                // 86400000 ms = 24 × 60 × 60 × 1000.
                                if (System.currentTimeMillis() - appActivityModel3.getUpdateTime().getTime() <= 86400000) {
                                    return;
                                }
                            }
                        } catch (Exception e2) {
                            Log.e("ActivitySelector", "检查缓存过期时出错: " + e2.getMessage());
                        }
                        Log.d("ActivitySelector", "后台更新缓存");
                        // The refresh runs as code 0 on the executor. This run itself saves
                        // nothing.
                        activitySelectorActivity2.executorService.execute(new ActivityCacheLoader(activitySelectorActivity2, 0));
                        return;
                    }
                }
                // Reached when pendingRefresh was set, the cache was empty, or reading it failed.
                ArrayList arrayListLoadInstalledApps2 = activitySelectorActivity2.loadInstalledApps();
                boolean z2 = arrayListLoadInstalledApps2.isEmpty();
                // Fall back to placeholder entries when no installed apps could be read
                if (arrayListLoadInstalledApps2.isEmpty()) {
                    Log.d("ActivitySelector", "未获取到应用列表，添加测试数据");
                    ArrayList arrayList3 = new ArrayList();
                    try {
                        AppInfo appInfo2 = new AppInfo();
                        appInfo2.setAppName("测试应用");
                        appInfo2.setPackageName("com.test.app");
                        appInfo2.setVersionName("1.0");
                        appInfo2.setVersionCode(1);
                        appInfo2.setSystemApp(false);
                        appInfo2.setIconCachePath(BitmapUtils.saveDrawableToFile(activitySelectorActivity2, activitySelectorActivity2.getResources().getDrawable(2131231419), "com.test.app"));
                        arrayList3.add(new SelectableItem(appInfo2));
                        // Flag 1 is PackageManager.GET_ACTIVITIES, which fills activities. At most
                        // five of this app's own activities are added.
                        PackageInfo packageInfo = activitySelectorActivity2.getPackageManager().getPackageInfo(activitySelectorActivity2.getPackageName(), 1);
                        if (packageInfo.activities != null && packageInfo.activities.length > 0) {
                            for (int i2 = 0; i2 < Math.min(5, packageInfo.activities.length); i2++) {
                                arrayList3.add(new SelectableItem(packageInfo.activities[i2]));
                            }
                        }
                        // A size of 1 means only the placeholder app was added. The placeholder
                        // activity guarantees at least one activity row.
                        if (arrayList3.size() <= 1) {
                            ActivityInfo activityInfo2 = new ActivityInfo();
                            activityInfo2.name = "com.test.app.MainActivity";
                            activityInfo2.packageName = "com.test.app";
                            arrayList3.add(new SelectableItem(activityInfo2));
                        }
                    } catch (Exception e3) {
                        Log.e("ActivitySelector", "创建测试数据时出错: " + e3.getMessage());
                        // Items added before the exception are kept. Only a fully empty list gets
                        // the basic placeholder app.
                        if (arrayList3.isEmpty()) {
                            AppInfo appInfo3 = new AppInfo();
                            appInfo3.setAppName("测试应用 (基础)");
                            appInfo3.setPackageName("com.test.basic");
                            appInfo3.setVersionName("1.0");
                            appInfo3.setVersionCode(1);
                            arrayList3.add(new SelectableItem(appInfo3));
                        }
                    }
                    Log.d("ActivitySelector", "创建了 " + arrayList3.size() + " 个测试项目");
                    arrayListLoadInstalledApps2 = arrayList3;
                }
                // Only real scan results are passed to saveToCache; placeholder data is not saved.
                if (!z2) {
                    activitySelectorActivity2.saveToCache(arrayListLoadInstalledApps2);
                }
                // Posted as code 0, which leaves pendingRefresh unchanged.
                handler.post(new ActivityListUpdater(activitySelectorActivity2, arrayListLoadInstalledApps2, 0));
                return;
        }
    }
}
