package app.shortcut;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.view.View;

import app.image.BitmapUtils;
import app.list.ToolboxAdapter;
import app.util.AppUtils;

import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;
import com.elderex.toolbox.functions.universalshortcut.CreateShortcutActivity;

import java.util.Iterator;

/**
 * Code 0 launches the activity directly. Other codes make a shortcut or launch it, depending on
 * the caller. host.host must be an ActivitySelectorActivity.
 */
public final class ActivityLaunchListener implements View.OnClickListener {
    public final int action;
    public final ActivityInfo activityInfo;
    public final ToolboxAdapter host;

    public ActivityLaunchListener(ToolboxAdapter toolboxAdapter, ActivityInfo activityInfo, int i) {
        this.action = i;
        this.host = toolboxAdapter;
        this.activityInfo = activityInfo;
    }

    @Override
    public final void onClick(View view) {
        ActivityInfo activityInfo = this.activityInfo;
        ToolboxAdapter toolboxAdapter = this.host;
        switch (this.action) {
            case 0:
                ActivitySelectorActivity activitySelectorActivity = (ActivitySelectorActivity) toolboxAdapter.host;
                try {
                    Intent intent = new Intent();
                    intent.setClassName(activityInfo.packageName, activityInfo.name);
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, so the target starts in its own task.
                    intent.addFlags(268435456);
                    activitySelectorActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    AppUtils.showFadingToast(activitySelectorActivity, "无法启动此活动");
                    return;
                }
            default:
                toolboxAdapter.getClass();
                int i = ActivitySelectorActivity.defaultFilter;
                ActivitySelectorActivity activitySelectorActivity2 = (ActivitySelectorActivity) toolboxAdapter.host;
                // When opened from the shortcut screen, the picked activity becomes a new shortcut
                boolean z = activitySelectorActivity2.getCallingActivity() != null ? activitySelectorActivity2.getCallingActivity().getClassName().contains("UniversalShortcutActivity") : false;
                String str = activityInfo.packageName;
                if (z) {
                    String str2 = null;
                    // The app name comes from the loaded list first. PackageManager is asked only
                    // when no app item matches, and the package name is the last fallback.
                    Iterator it = activitySelectorActivity2.allItems.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            try {
                                PackageManager packageManager = activitySelectorActivity2.getPackageManager();
                                str2 = packageManager.getApplicationLabel(packageManager.getApplicationInfo(str, 0)).toString();
                                break;
                            } catch (PackageManager.NameNotFoundException e2) {
                                str2 = str;
                                break;
                            }
                        }
                        SelectableItem selectableItem = (SelectableItem) it.next();
                        // Only app items carry appInfo; activity items are skipped.
                        if (selectableItem.isApp && selectableItem.appInfo.getPackageName().equals(str)) {
                            str2 = selectableItem.appInfo.getAppName();
                            break;
                        }
                    }
                    // The version code is looked up the same way. It stays 0 if the package is not
                    // found.
                    Iterator it2 = activitySelectorActivity2.allItems.iterator();
                    int i2 = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            try {
                                i2 = activitySelectorActivity2.getPackageManager().getPackageInfo(str, 0).versionCode;
                                break;
                            } catch (PackageManager.NameNotFoundException e4) {
                                break;
                            }
                        }
                        SelectableItem selectableItem2 = (SelectableItem) it2.next();
                        if (selectableItem2.isApp && selectableItem2.appInfo.getPackageName().equals(str)) {
                            i2 = selectableItem2.appInfo.getVersionCode();
                            break;
                        }
                    }
                    String strCacheIcon = null;
                    try {
                        // If caching the icon fails, iconPath is sent as null.
                        strCacheIcon = BitmapUtils.cacheIcon(activitySelectorActivity2, str, i2, null);
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    // The action extra is always MAIN, whichever activity was picked.
                    Intent intent2 = new Intent(activitySelectorActivity2, (Class<?>) CreateShortcutActivity.class);
                    intent2.putExtra("packageName", str);
                    intent2.putExtra("appName", str2);
                    intent2.putExtra("className", activityInfo.name);
                    intent2.putExtra("action", "android.intent.action.MAIN");
                    intent2.putExtra("iconPath", strCacheIcon);
                    intent2.putExtra("versionCode", i2);
                    activitySelectorActivity2.startActivity(intent2);
                    // The selector closes after handing over to the shortcut screen.
                    activitySelectorActivity2.finish();
                    return;
                }
                // Not called from the shortcut screen, so this launches exactly as code 0 does.
                try {
                    Intent intent3 = new Intent();
                    intent3.setClassName(str, activityInfo.name);
                    intent3.addFlags(268435456);
                    activitySelectorActivity2.startActivity(intent3);
                    return;
                } catch (Exception e6) {
                    AppUtils.showFadingToast(activitySelectorActivity2, "无法启动此活动");
                    return;
                }
        }
    }
}
