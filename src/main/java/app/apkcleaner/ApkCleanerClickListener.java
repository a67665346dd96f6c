package app.apkcleaner;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import app.permission.PermissionChecker;
import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;

import com.elderex.toolbox.functions.apkcleaner.ApkCleanerActivity;

/**
 * Mode 0 closes the screen; mode 1 checks storage access and either starts the scan or asks for
 * it. As a dialog callback, mode 2 opens the all-files access settings (result 1002) and mode 3
 * requests the storage permission (result 1001).
 */
public final class ApkCleanerClickListener implements View.OnClickListener, DialogActionCallback {
    public final int mode;
    public final ApkCleanerActivity activity;

    public ApkCleanerClickListener(ApkCleanerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ApkCleanerActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                // From API 30 only all-files access counts; below it the runtime grant decides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        activity.startScan();
                    } else {
                        DialogManager.showAlertOnMainThread(new ApkCleanerClickListener(activity, 2), activity.self, "权限申请", "安装包查找需要文件管理权限来扫描设备上的安装包文件。\n\n未授予此权限将无法使用此功能。", "去设置", "取消", "", true);
                    }
                    return;
                }
                if (PermissionChecker.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    activity.startScan();
                } else {
                    DialogManager.showAlertOnMainThread(new ApkCleanerClickListener(activity, 3), activity.self, "权限申请", "安装包查找需要存储权限来扫描设备上的安装包文件。\n\n未授予此权限将无法使用此功能。", "授予权限", "取消", "", true);
                }
                return;
        }
    }

    @Override
    public void onPositiveClick() {
        ApkCleanerActivity activity = this.activity;
        if (mode == 2) {
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            // 1002 is the request code onActivityResult checks.
            activity.startActivityForResult(intent, 1002);
        } else {
            // 1001 is the request code onRequestPermissionsResult checks.
            PermissionChecker.requestPermissions(activity, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
        }
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
    }
}
