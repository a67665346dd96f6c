/*
 * Handles two kinds of event for the EvnoTec screen: ActivityResult callbacks, whose result is
 * read as a Boolean and interpreted by a fixed action id, and toolbar menu clicks. Id 2 treats the
 * result as the outcome of a photo capture and loads the activity's temporary file as the current
 * image. Ids 1 and 3, and the default, treat it as a permission grant. On a denial from Android M
 * onward, a toast is shown when the PermissionRationaleHelper check returns true; otherwise an
 * alert offers to open the system settings. A granted camera permission continues to
 * checkStoragePermission, and a grant in the default branch calls takePhoto.
 */
package app.evnotec;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import app.callback3.CallbackDispatcher;
import app.dispatch7.MultiActionHandler;
import app.dispatch8.PermissionRationaleHelper;
import app.toolbox.callbacks.MultiCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;

import androidx.activity.result.ActivityResultCallback;


public final class EvnoTecResultCallback implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, ActivityResultCallback {
    /**
     * Chooses how onActivityResult reads its result; onMenuItemClick does not use it.
     */
    public final int actionId;
    public final EvnoTecActivity activity;

    public EvnoTecResultCallback(EvnoTecActivity evnoTecActivity, int actionId) {
        this.actionId = actionId;
        this.activity = evnoTecActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int actionId = this.actionId;
        EvnoTecActivity evnoTecActivity = this.activity;
        // The result is cast to Boolean for every id, so each launcher registered with this
        // callback must deliver a Boolean; a null result would throw at booleanValue().
        Boolean bool = (Boolean) result;
        switch (actionId) {
            case 2:
                if (bool.booleanValue()) {
                    // tempFile must be set before the capture is launched; if it is null, a
                    // successful capture is dropped silently.
                    if (evnoTecActivity.tempFile != null) {
                        Uri fromFile = Uri.fromFile(evnoTecActivity.tempFile);
                        evnoTecActivity.imageUri = fromFile;
                        evnoTecActivity.loadImage(fromFile);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // A grant, or a device below Android M where runtime permissions are granted at
                // install, leaves nothing to do.
                if (bool.booleanValue() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                // When the helper returns true, only a toast about being unable to save images is
                // shown; otherwise the settings alert is shown, with MultiActionHandler tagged 7
                // handling its buttons.
                if (PermissionRationaleHelper.showsImageUrlStorageRationale(evnoTecActivity)) {
                    AppUtils.showFadingToast(evnoTecActivity.self, "未授予存储权限，无法保存图片");
                    return;
                } else {
                    DialogManager dialogManager = DialogManager.getInstance();
                    MultiActionHandler multiActionHandler = new MultiActionHandler(evnoTecActivity, 7);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(multiActionHandler, evnoTecActivity, "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                    return;
                }
            case 3:
                if (bool.booleanValue()) {
                    evnoTecActivity.checkStoragePermission();
                    return;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                } else {
                    if (PermissionRationaleHelper.showsImageUrlCameraRationale(evnoTecActivity)) {
                        AppUtils.showFadingToast(evnoTecActivity.self, "需要相机权限才能拍照");
                        return;
                    } else {
                        DialogManager dialogManager = DialogManager.getInstance();
                        CallbackDispatcher callbackHandler = new CallbackDispatcher(evnoTecActivity, 10);
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(callbackHandler, evnoTecActivity, "权限获取失败", "没有相机权限，将无法拍照。请在系统设置中开启相机权限。", "去设置", "取消", "", true);
                        return;
                    }
                }
            default:
                // A grant goes straight to capturing the photo; a denial follows the same
                // toast-or-settings split, with MultiCallback tagged 10.
                if (bool.booleanValue()) {
                    evnoTecActivity.takePhoto();
                    return;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                } else {
                    if (PermissionRationaleHelper.showsImageUrlStorageRationale(evnoTecActivity)) {
                        AppUtils.showFadingToast(evnoTecActivity.self, "需要存储权限才能保存照片");
                        return;
                    } else {
                        DialogManager dialogManager = DialogManager.getInstance();
                        MultiCallback multiCallback = new MultiCallback(evnoTecActivity, 10);
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(multiCallback, evnoTecActivity, "权限获取失败", "没有存储权限，将无法保存拍摄的照片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                }
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Only two menu ids are handled, and any other returns false so the toolbar keeps its
        // default handling. One opens TaskQueueActivity; the other shows usage notes stating a
        // 20MB upload limit and the JPG, PNG and BMP formats.
        if (itemId != 2131362636) {
            if (itemId != 2131363095) {
                return false;
            }
            DialogManager dialogManager = DialogManager.getInstance();
            dialogManager.getClass();
            DialogManager.showOkDialog(this.activity.self, "使用说明", "上传图片最大不能超过20MB，支持JPG/PNG/BMP格式");
            return true;
        }
        this.activity.startActivity(new Intent(this.activity.self, TaskQueueActivity.class));
        return true;
    }
}
