/*
 * Handles result callbacks and toolbar menu clicks for the watermark screen. The kind set at
 * construction decides how onActivityResult reads its Boolean. For kind 0 it means a photo was
 * taken; for the other kinds it means a permission was granted. On success the activity loads the
 * taken photo or opens the camera. On denial, from Android 6 on, PermissionRationaleHelper picks
 * between an alert leading to system settings and a short toast. onMenuItemClick opens the task
 * queue screen or shows a usage note.
 */
package app.watermark;

import app.ThemedActivity;

import app.dispatch7.MultiActionHandler;

import app.toolbox.callbacks.ToolboxCallback;

import app.ui3.DialogManager;

import app.util.AppUtils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;

import androidx.core.content.ContextCompat;

import java.io.File;

import app.dispatch8.PermissionRationaleHelper;

public final class WatermarkResultHandler implements androidx.activity.result.ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final ImageWatermarkActivity activity;

    public WatermarkResultHandler(ImageWatermarkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object value) {
        File file;
        int kind = this.kind;
        // The value is cast to Boolean and unboxed at once, so a null or non-Boolean result throws
        // before any branch runs.
        Boolean result = (Boolean) value;
        boolean granted = result.booleanValue();
        ImageWatermarkActivity imageWatermarkActivity = this.activity;
        switch (kind) {
            case 0:
                imageWatermarkActivity.getClass();
                // The photo is loaded only when the result is true and tempPhotoFile was set
                // beforehand. Its file Uri becomes sourceUri, which the upload later reads.
                if (result.booleanValue() && (file = imageWatermarkActivity.tempPhotoFile) != null) {
                    Uri photoUri = Uri.fromFile(file);
                    imageWatermarkActivity.sourceUri = photoUri;
                    imageWatermarkActivity.loadImage(photoUri);
                    return;
                }
                return;
            case 2:
                imageWatermarkActivity.getClass();
                // A grant needs no action here. Below Android 6 there are no runtime permissions,
                // so a denial is ignored there as well.
                if (granted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                // On denial, showsWatermarkStorageRationale decides between a dialog offering system settings and a plain
                // toast.
                if (!PermissionRationaleHelper.showsWatermarkStorageRationale(imageWatermarkActivity)) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    // The settings alert reports its buttons to this dispatcher, built with 24,
                    // while the default branch builds the same class with 23.
                    app.callback3.CallbackDispatcher settingsCallback = new app.callback3.CallbackDispatcher(imageWatermarkActivity, 24);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(settingsCallback, imageWatermarkActivity, "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                    return;
                }
                AppUtils.showFadingToast(imageWatermarkActivity.self, "未授予存储权限，无法保存图片");
                return;
            case 3:
                imageWatermarkActivity.getClass();
                if (result.booleanValue()) {
                    // Up to Android 10 the photo can only be saved with the storage permission
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(imageWatermarkActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        imageWatermarkActivity.openCamera();
                        return;
                    }
                    // Without storage permission, an alert asks the user to grant it, and its
                    // buttons report to ToolboxCallback; the camera is not opened on this path.
                    DialogManager dialogManager = imageWatermarkActivity.loadingDialog;
                    ToolboxCallback toolboxCallback = new ToolboxCallback(imageWatermarkActivity, 23);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(toolboxCallback, imageWatermarkActivity, "权限申请", "保存照片需要使用存储权限", "授予", "取消", "", true);
                    return;
                }
                // Camera permission denied: before Android 6 nothing more is shown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                // showsWatermarkCameraRationale decides between a dialog offering system settings and a plain toast.
                if (!PermissionRationaleHelper.showsWatermarkCameraRationale(imageWatermarkActivity)) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    MultiActionHandler multiActionHandler = new MultiActionHandler(imageWatermarkActivity, 20);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(multiActionHandler, imageWatermarkActivity, "权限获取失败", "没有相机权限，将无法拍照。请在系统设置中开启相机权限。", "去设置", "取消", "", true);
                    return;
                }
                AppUtils.showFadingToast(imageWatermarkActivity.self, "需要相机权限才能拍照");
                return;
            default:
                imageWatermarkActivity.getClass();
                // Any kind other than 0, 2 and 3, for example 1, reads the result as a storage
                // grant. A grant opens the camera directly, without the Android version check that
                // kind 3 applies.
                if (result.booleanValue()) {
                    imageWatermarkActivity.openCamera();
                    return;
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                // Same rationale split as kind 2, but the wording is about saving the taken photo.
                if (!PermissionRationaleHelper.showsWatermarkStorageRationale(imageWatermarkActivity)) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    app.callback3.CallbackDispatcher settingsCallback = new app.callback3.CallbackDispatcher(imageWatermarkActivity, 23);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(settingsCallback, imageWatermarkActivity, "权限获取失败", "没有存储权限，将无法保存拍摄的照片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                    return;
                }
                AppUtils.showFadingToast(imageWatermarkActivity.self, "需要存储权限才能保存照片");
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        this.activity.getClass();
        // Items are matched by raw resource id values. Any other id returns false, leaving the
        // click unconsumed for the toolbar's own handling.
        int itemId = menuItem.getItemId();
        if (itemId == 2131362636) {
            // The task queue screen is started with the activity's self field as the Intent
            // context.
            this.activity.startActivity(new Intent(this.activity.self, TaskQueueActivity.class));
            return true;
        }
        if (itemId != 2131363095) {
            return false;
        }
        // The usage note is a plain OK dialog and changes no state on the activity.
        DialogManager dialogManager = DialogManager.getInstance();
        ThemedActivity themedActivity = this.activity.self;
        dialogManager.getClass();
        DialogManager.showOkDialog(themedActivity, "使用说明", "支持在图片中添加或提取肉眼不可见的水印，支持JPG/PNG/BMP格式");
        return true;
    }
}
