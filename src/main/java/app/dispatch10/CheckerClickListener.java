/*
 * Handles clicks on the duplicate checker screen: a listener built with type 0 closes the
 * activity, and any other type starts a scan only once storage access is in place, otherwise it
 * asks for that access through a dialog. Each permission branch either shows its dialog and leaves
 * the switch, or falls through to startScan.
 */
package app.dispatch10;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import app.callback2.CallbackDispatcher;

import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileCheckerActivity;

import app.permission.PermissionChecker;

import app.ui3.DialogManager;

import app.dispatch6.CallbackDispatcher2;

public final class CheckerClickListener implements View.OnClickListener {

    /**
     * Selects the action in onClick: 0 finishes the activity, and every other value runs the
     * permission check and then the scan.
     */
    public final int type;

    public final DuplicateFileCheckerActivity activity;

    public CheckerClickListener(DuplicateFileCheckerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DuplicateFileCheckerActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.finish();
                break;
            default:
                // On Android 11 and later only all-files access is checked; the legacy write
                // permission is consulted only below that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(activity, 24), activity.context, "权限申请", "重复文件查找功能需要文件管理权限来扫描和识别设备上的重复文件。\n\n未授予此权限将无法使用此功能。", "去设置", "取消", "", true);
                        break;
                    }
                } else if (PermissionChecker.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher2(activity, 21), activity.context, "权限申请", "重复文件查找功能需要存储权限来扫描和识别设备上的重复文件。\n\n未授予此权限将无法使用此功能。", "授予权限", "取消", "", true);
                    break;
                }
                activity.startScan();
                break;
        }
    }
}
