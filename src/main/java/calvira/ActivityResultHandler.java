/*
 * Routes activity results and menu clicks for the glare-removal screen, with an action code fixed
 * at construction that decides how a result is read. Code 0 takes the camera capture result, 2 the
 * storage permission for saving the output, 3 the camera permission, and any other code the
 * storage permission needed before taking a photo. When permission is granted, the matching
 * activity step runs. When it is refused on Android M or later, the handler either offers a dialog
 * leading to system settings or shows a toast. The same object also serves as the screen's menu
 * listener.
 */
package calvira;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import app.callback2.ActionHandler;

import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;

import app.ui3.DialogManager;

import java.io.File;

import app.typeloader.MenuClickListener;

import app.permission.PermissionChecker;

import app.result.ActivityResultListener;

import app.util.AppUtils;

/**
 * 图像去高光：拍照/权限结果与菜单回调
 */
public final class ActivityResultHandler implements ActivityResultListener, MenuClickListener {
    public final int action;
    public final CalviRaRemovalActivity activity;

    public ActivityResultHandler(CalviRaRemovalActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is unboxed as a Boolean, so a null or non-Boolean result throws instead of
        // counting as a refusal.
        Boolean ok = (Boolean) result;
        switch (action) {
            case 0:
                // 拍照结果
                if (ok) {
                    // The photo is read back from the activity's temp file, and if that field is
                    // null the capture result is ignored.
                    File tempFile = activity.tempFile;
                    if (tempFile != null) {
                        activity.imageUri = Uri.fromFile(tempFile);
                        activity.loadImage(activity.imageUri);
                    }
                }
                return;
            case 2:
                // 保存图片的存储权限
                if (ok) {
                    activity.saveResult();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If storage can no longer be requested, only the settings dialog can help,
                    // and its buttons go to ActionHandler code 13. Otherwise a short toast is
                    // shown and the user can be asked again later.
                    if (!PermissionChecker.canRequestStorage(activity)) {
                        DialogManager.getInstance().showAlertOnMainThread(new ActionHandler(activity, 13), activity,
                                "权限获取失败",
                                "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。",
                                "去设置", "取消", "", true);
                    } else {
                        AppUtils.showFadingToast(activity.self, "未授予存储权限，无法保存图片");
                    }
                }
                return;
            case 3:
                // 相机权限
                if (ok) {
                    activity.launchCamera();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionChecker.canRequestCamera(activity)) {
                        // Same pattern for the camera, with ActionHandler code 11 handling the
                        // settings dialog.
                        DialogManager.getInstance().showAlertOnMainThread(new ActionHandler(activity, 11), activity,
                                "权限获取失败",
                                "没有相机权限，将无法拍照。请在系统设置中开启相机权限。",
                                "去设置", "取消", "", true);
                    } else {
                        AppUtils.showFadingToast(activity.self, "需要相机权限才能拍照");
                    }
                }
                return;
            default:
                // 保存拍摄照片的存储权限
                if (ok) {
                    // A granted storage permission here continues straight to the camera launch,
                    // the same step code 3 takes.
                    activity.launchCamera();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionChecker.canRequestStorage(activity)) {
                        DialogManager.getInstance().showAlertOnMainThread(new ActionHandler(activity, 13), activity,
                                "权限获取失败",
                                "没有存储权限，将无法保存拍摄的照片。请在系统设置中开启存储权限。",
                                "去设置", "取消", "", true);
                    } else {
                        AppUtils.showFadingToast(activity.self, "需要存储权限才能保存照片");
                    }
                }
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for the two known item ids so the menu stops dispatching, and false for any
        // other item. One id opens the task queue screen and the other a usage dialog.
        int itemId = item.getItemId();
        boolean handled = true;
        if (itemId == 2131362636) {
            activity.startActivity(new Intent(activity.self, TaskQueueActivity.class));
        } else if (itemId == 2131363095) {
            DialogManager.getInstance().showOkDialog(activity.self, "使用说明",
                    "支持去除图像中的高光反射，恢复被光斑覆盖的细节，支持JPG/PNG/BMP格式");
        } else {
            handled = false;
        }
        return handled;
    }
}
