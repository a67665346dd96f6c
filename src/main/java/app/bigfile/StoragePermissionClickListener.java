/*
 * Handles clicks on the big-file cleaner: mode 0 closes the activity, and any other mode starts a
 * scan only if storage access is already held. On Android 11 (R) and later, access means all-files
 * access through Environment.isExternalStorageManager. On older versions it means the
 * WRITE_EXTERNAL_STORAGE runtime permission. Without access, it shows an explanatory alert on the
 * main thread, and that alert's positive action goes to a CallbackDispatcher or ActionHandler
 * built around the activity.
 */
package app.bigfile;

import app.ThemedActivity;
import app.dispatch3.ActionHandler;
import app.media.CallbackDispatcher;
import app.permission.PermissionChecker;
import app.ui3.DialogManager;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.elderex.toolbox.functions.bigfilecleaner.BigFileCleanerActivity;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final BigFileCleanerActivity activity;

    public StoragePermissionClickListener(BigFileCleanerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BigFileCleanerActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                // Both branches return, so on R and later the legacy permission check below never
                // runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        activity.startScan();
                        return;
                    } else {
                        DialogManager dialogManagerInstance = DialogManager.getInstance();
                        ThemedActivity themedActivity = activity.self;
                        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(activity, 1);
                        // getClass() on the instance throws NullPointerException if getInstance
                        // returned null, before the static alert call.
                        dialogManagerInstance.getClass();
                        DialogManager.showAlertOnMainThread(callbackDispatcher, themedActivity, "权限申请", "大文件查找需要文件管理权限来扫描和识别设备上的大型文件。\n\n未授予此权限将无法使用此功能。", "去设置", "取消", "", true);
                        return;
                    }
                }
                // Below R, a granted WRITE_EXTERNAL_STORAGE permission is enough to scan straight
                // away.
                if (PermissionChecker.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    activity.startScan();
                    return;
                } else {
                    DialogManager dialogManagerInstance2 = DialogManager.getInstance();
                    ThemedActivity themedActivity2 = activity.self;
                    ActionHandler actionHandler = new ActionHandler(activity, 2);
                    dialogManagerInstance2.getClass();
                    DialogManager.showAlertOnMainThread(actionHandler, themedActivity2, "权限申请", "大文件查找需要存储权限来扫描和识别设备上的大型文件。\n\n未授予此权限将无法使用此功能。", "授予权限", "取消", "", true);
                    return;
                }
        }
    }
}
