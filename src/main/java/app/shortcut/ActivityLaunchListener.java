/*
 * Click handler for an activity entry in the selector list. It acts on the ActivityInfo it holds
 * on behalf of the adapter's host, which it casts to ActivitySelectorActivity. Action 0 launches
 * that activity directly. Other actions first check who started the selector. If the caller's
 * class name contains UniversalShortcutActivity, the handler gathers the app name, version code
 * and a cached icon, passes them to CreateShortcutActivity and closes the selector; otherwise it
 * launches the activity as action 0 does. A failed launch shows a toast instead.
 */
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

public final class ActivityLaunchListener implements View.OnClickListener {
    /**
     * 0 always launches directly; any other value also allows the shortcut flow.
     */
    public final int action;
    public final ActivityInfo activityInfo;
    public final ToolboxAdapter host;

    public ActivityLaunchListener(ToolboxAdapter toolboxAdapter, ActivityInfo activityInfo, int action) {
        this.action = action;
        this.host = toolboxAdapter;
        this.activityInfo = activityInfo;
    }

    @Override
    public final void onClick(View view) {
        ActivityInfo activityInfo = this.activityInfo;
        ToolboxAdapter toolboxAdapter = this.host;
        switch (this.action) {
            case 0:
                // The adapter's host must be an ActivitySelectorActivity, or this cast throws.
                ActivitySelectorActivity activitySelectorActivity = (ActivitySelectorActivity) toolboxAdapter.host;
                try {
                    Intent intent = new Intent();
                    // The component is given explicitly as package plus class, so no resolution by
                    // intent action takes place.
                    intent.setClassName(activityInfo.packageName, activityInfo.name);
                    // FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activitySelectorActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // Any exception from startActivity is caught here, such as
                    // ActivityNotFoundException or a SecurityException for a non-exported
                    // activity.
                    AppUtils.showFadingToast(activitySelectorActivity, "无法启动此活动");
                    return;
                }
            default:
                toolboxAdapter.getClass();
                ActivitySelectorActivity activitySelectorActivity2 = (ActivitySelectorActivity) toolboxAdapter.host;
                // When opened from the shortcut screen, the picked activity becomes a new shortcut
                boolean fromShortcutScreen = activitySelectorActivity2.getCallingActivity() != null ? activitySelectorActivity2.getCallingActivity().getClassName().contains("UniversalShortcutActivity") : false;
                String packageName = activityInfo.packageName;
                if (fromShortcutScreen) {
                    String appName = null;
                    // The name comes from the first loaded app item with the same package. If none
                    // matches, the PackageManager label is used, and if the package is not
                    // installed, the package name itself.
                    Iterator it = activitySelectorActivity2.allItems.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            try {
                                PackageManager packageManager = activitySelectorActivity2.getPackageManager();
                                appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
                                break;
                            } catch (PackageManager.NameNotFoundException e) {
                                appName = packageName;
                                break;
                            }
                        }
                        SelectableItem selectableItem = (SelectableItem) it.next();
                        if (selectableItem.isApp && selectableItem.appInfo.getPackageName().equals(packageName)) {
                            appName = selectableItem.appInfo.getAppName();
                            break;
                        }
                    }
                    // The version code is found the same way. With no matching item and an unknown
                    // package, it stays 0.
                    Iterator it2 = activitySelectorActivity2.allItems.iterator();
                    int versionCode = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            try {
                                versionCode = activitySelectorActivity2.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                                break;
                            } catch (PackageManager.NameNotFoundException e) {
                                break;
                            }
                        }
                        SelectableItem selectableItem = (SelectableItem) it2.next();
                        if (selectableItem.isApp && selectableItem.appInfo.getPackageName().equals(packageName)) {
                            versionCode = selectableItem.appInfo.getVersionCode();
                            break;
                        }
                    }
                    String iconPath = null;
                    // If caching the icon fails, iconPath stays null, and that null is still put
                    // in the extras.
                    try {
                        iconPath = BitmapUtils.cacheIcon(activitySelectorActivity2, packageName, versionCode, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent shortcutIntent = new Intent(activitySelectorActivity2, (Class<?>) CreateShortcutActivity.class);
                    shortcutIntent.putExtra("packageName", packageName);
                    shortcutIntent.putExtra("appName", appName);
                    shortcutIntent.putExtra("className", activityInfo.name);
                    // The action extra is always the MAIN action string, whichever activity was
                    // picked.
                    shortcutIntent.putExtra("action", "android.intent.action.MAIN");
                    shortcutIntent.putExtra("iconPath", iconPath);
                    shortcutIntent.putExtra("versionCode", versionCode);
                    activitySelectorActivity2.startActivity(shortcutIntent);
                    // Finishing takes the selector off the back stack, so leaving the shortcut
                    // screen does not return to it.
                    activitySelectorActivity2.finish();
                    return;
                }
                // Not started from the shortcut screen, so this is the same direct launch as
                // action 0.
                try {
                    Intent intent = new Intent();
                    intent.setClassName(packageName, activityInfo.name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activitySelectorActivity2.startActivity(intent);
                    return;
                } catch (Exception e) {
                    AppUtils.showFadingToast(activitySelectorActivity2, "无法启动此活动");
                    return;
                }
        }
    }
}
