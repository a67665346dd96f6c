/*
 * Reacts to boolean results delivered for the ID-photo screen and to its toolbar menu, with the
 * action code fixed at construction. Code 1 saves the displayed image to the shared image
 * collection. Code 2 adopts the activity's temporary image file as the selected image. Code 3
 * continues camera capture, and any other code launches the camera. On a false result, codes 1 and
 * 3 and the default branch explain the denial on Android 6.0 and later, either by toast or by a
 * dialog that offers system settings; earlier versions stay silent. The menu handler mirrors the
 * configuration screen's menu, using the activity's own instruction text.
 */
package app.idphoto.listeners;


import app.cache2.CallbackDispatcher;
import app.ui3.DialogManager;
import app.util.AppUtils;

import callbacks.ResponseDispatcher;

import app.result.ActivityResultListener;

import app.report.ErrorReporter;

import app.callbacks.Callback;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.ImageView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.idphoto.IdPhotoActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;

import app.permission.PermissionChecker;

import java.io.File;
import java.io.OutputStream;

import app.typeloader.MenuClickListener;

public final class IdPhotoResultListener implements MenuClickListener, ActivityResultListener {
    public final IdPhotoActivity activity;
    /**
     * Codes 1, 2 and 3 have their own branches; any other value reaches the default branch.
     */
    public final int action;

    public IdPhotoResultListener(IdPhotoActivity idPhotoActivity, int action) {
        this.action = action;
        this.activity = idPhotoActivity;
    }

    @Override // result.ActivityResultListener
    public void onActivityResult(Object result) {
        int i = this.action;
        // The result must be a Boolean; any other type makes this cast throw before any branch
        // runs.
        Boolean isGranted = (Boolean) result;
        IdPhotoActivity idPhotoActivity = this.activity;
        switch (i) {
            case 1:
                if (isGranted.booleanValue()) {
                    // Nothing is saved while the image view is empty.
                    if (((ImageView) idPhotoActivity.binding.imageView).getDrawable() == null) {
                        return;
                    }
                    // On Android 10 and earlier the write grant is checked separately. If it is
                    // missing, the request goes through pickGalleryLauncher and this call ends
                    // without saving.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && PermissionChecker.checkSelfPermission(idPhotoActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        idPhotoActivity.pickGalleryLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        return;
                    }
                    try {
                        // The cast assumes the view holds a BitmapDrawable; any other drawable
                        // type throws, and the catch below reports it.
                        Bitmap bitmap = ((BitmapDrawable) ((ImageView) idPhotoActivity.binding.imageView).getDrawable()).getBitmap();
                        // The name comes from the current millisecond clock, for example
                        // "IMG_12345.jpg".
                        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", fileName);
                        contentValues.put("mime_type", "image/jpeg");
                        Uri insert = idPhotoActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        // A failed insert or a null stream ends the save silently, with no dialog
                        // or toast.
                        if (insert == null) {
                            return;
                        }
                        OutputStream stream = idPhotoActivity.getContentResolver().openOutputStream(insert);
                        if (stream == null) {
                            return;
                        }
                        // The JPEG is written at quality 100, the highest setting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.close();
                        // The path shown to the user is built from a fixed prefix plus the file
                        // name, not read back from the inserted row.
                        String shownPath = "/storage/emulated/0/Pictures/" + fileName;
                        DialogManager dialogManager4 = DialogManager.getInstance();
                        Callback callback = new Callback(17);
                        dialogManager4.getClass();
                        DialogManager.showAlertOnMainThread(callback, idPhotoActivity, "保存成功", "图片已保存到：\n" + shownPath, "确定", "", "", true);
                        return;
                    } catch (Exception e) {
                        // Any failure in the save block is printed and then reported with a
                        // "保存失败：" prefix through the error reporter.
                        e.printStackTrace();
                        ErrorReporter.showError(e, new StringBuilder("保存失败："), idPhotoActivity.self);
                        return;
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When no rationale is due, the dialog offers to open system settings; when
                    // one is due, a short toast is shown instead.
                    if (!PermissionChecker.shouldShowStorageRationale(idPhotoActivity)) {
                        DialogManager dialogManager3 = DialogManager.getInstance();
                        app.cache2.CallbackDispatcher actionCallback = new app.cache2.CallbackDispatcher(idPhotoActivity, 27);
                        dialogManager3.getClass();
                        DialogManager.showAlertOnMainThread(actionCallback, idPhotoActivity, "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(idPhotoActivity.self, "未授予存储权限，无法保存图片");
                    return;
                }
                return;
            case 2:
                if (isGranted.booleanValue()) {
                    // The activity must have created its temp file beforehand; if that file is
                    // null, a true result is ignored.
                    File tempImageFile = idPhotoActivity.tempImageFile;
                    if (tempImageFile != null) {
                        Uri fromFile = Uri.fromFile(tempImageFile);
                        // The selected URI is set before handleSelectedImage runs, so later clicks
                        // that read it see the new image.
                        idPhotoActivity.selectedImageUri = fromFile;
                        idPhotoActivity.handleSelectedImage(fromFile);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (isGranted.booleanValue()) {
                    // A granted result re-enters the activity's capture check rather than
                    // launching the camera directly.
                    idPhotoActivity.checkPermissionAndCapture();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Same denial pattern as the save branch, using the camera rationale check, a
                    // camera-specific message and a different dialog callback.
                    if (!PermissionChecker.shouldShowCameraRationale(idPhotoActivity)) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(idPhotoActivity, 26);
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(callbackDispatcher, idPhotoActivity, "权限获取失败", "没有相机权限，将无法拍照。请在系统设置中开启相机权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(idPhotoActivity.self, "需要相机权限才能拍照");
                    return;
                }
                return;
            default:
                if (isGranted.booleanValue()) {
                    idPhotoActivity.launchCamera();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The condition is inverted compared with the other branches, but the outcome
                    // matches: a due rationale shows a toast, otherwise a settings dialog.
                    if (PermissionChecker.shouldShowStorageRationale(idPhotoActivity)) {
                        AppUtils.showFadingToast(idPhotoActivity.self, "需要存储权限才能保存照片");
                        return;
                    }
                    DialogManager dialogManager2 = DialogManager.getInstance();
                    ResponseDispatcher responseDispatcher = new ResponseDispatcher(idPhotoActivity, 28);
                    dialogManager2.getClass();
                    DialogManager.showAlertOnMainThread(responseDispatcher, idPhotoActivity, "权限获取失败", "没有存储权限，将无法保存照片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                    return;
                }
                return;
        }
    }

    @Override // app.typeloader.MenuClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        IdPhotoActivity idPhotoActivity = this.activity;
        idPhotoActivity.getClass();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_progress) {
            // Unlike the configuration screen's menu, this handler uses the activity's self field
            // as the context for both the intent and the dialog.
            idPhotoActivity.startActivity(new Intent(idPhotoActivity.self, (Class<?>) TaskQueueActivity.class));
            return true;
        } else if (itemId != R.id.menu_instruction) {
            return false;
        } else {
            DialogManager dialogManager = DialogManager.getInstance();
            dialogManager.getClass();
            // The instruction text lists the upload limits: a 10MB cap after Base64 encoding, at
            // most 5000px per side, an aspect ratio within 4:1, and JPG/PNG/BMP only.
            DialogManager.showOkDialog(idPhotoActivity.self, "使用说明", "图片Base64编码后不能超过10MB，长宽最大不能超过5000px，长宽比4：1以内，仅支持JPG/PNG/BMP格式");
            return true;
        }
    }
}
