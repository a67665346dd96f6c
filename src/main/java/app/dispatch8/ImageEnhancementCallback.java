/*
 * Handles the image enhancement screen's activity results and toolbar menu clicks, with the
 * integer type choosing which result the single onActivityResult entry serves. Type 1 loads a
 * captured photo from tempPhotoFile into photoUri. Type 2 takes a mask and preview image from a
 * returned intent and stores the mask in activity.bitmap, which InpaintTask later compresses and
 * uploads. Type 3 saves the displayed image to the shared media store. Type 4 and the default
 * branch handle camera and storage permission answers. Every branch works only through the shared
 * activity fields (photoUri, bitmap, pending, binding), so callbacks of different types affect
 * each other only through that state.
 */
package app.dispatch8;

import app.callback3.CallbackDispatcher;
import app.dispatch7.MultiActionHandler;
import app.favor.ui.FavorSyncManager;
import app.permission.PermissionChecker;
import app.report.ErrorReporter;
import androidx.activity.result.ActivityResult;
import app.result.ActivityResultListener;
import app.toolbox.callbacks.MultiCallback;
import app.typeloader.MenuClickListener;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;

import java.io.OutputStream;

public final class ImageEnhancementCallback implements MenuClickListener, ActivityResultListener {
    /**
     * Selects the branch in onActivityResult: the values 1 to 4 have their own cases, and any
     * other value falls to the default storage-permission branch.
     */
    public final int type;
    public final imageEnhancementActivityV2 activity;

    public ImageEnhancementCallback(imageEnhancementActivityV2 activity, int type) { this.type = type; this.activity = activity;
    }

    @Override
    public void onActivityResult(Object input) {
	    imageEnhancementActivityV2 activity =this.activity;
        switch (type) {

            case 1 -> {
                Boolean isGranted = (Boolean) input;
                // A null Boolean would throw NullPointerException when unboxed here; only true
                // loads the photo.
                if (isGranted) {
                    // 拍照成功，加载照片
                    if (activity.tempPhotoFile != null) {
                        // Uri.fromFile gives a file Uri, and InpaintTask later opens this same
                        // photoUri through the content resolver to read the original bytes.
                        activity.photoUri = Uri.fromFile(activity.tempPhotoFile);
                        activity.loadImage(activity.photoUri);
                    }
                }

            }
            case 2 -> {
                ActivityResult result = (ActivityResult) input;
                // Any code other than RESULT_OK, or a missing intent, resets the screen to its
                // empty state in the last else branch.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Intent data = result.getData();
                    String maskPath = data.getStringExtra("mask_path");
                    String displayPath = data.getStringExtra("display_image_path");
                    if (maskPath != null && !maskPath.isEmpty()) {

                        // decodeFile yields null for a missing or undecodable file, so bitmap may
                        // be null here, and only a decoded mask arms the upload below.
                        activity.bitmap=BitmapFactory.decodeFile(maskPath);
                        if (displayPath != null && !displayPath.isEmpty()) {
                            Bitmap displayBitmap = BitmapFactory.decodeFile(displayPath);
                            // The preview is shown only when it decodes; otherwise the screen
                            // keeps its previous look while the mask is still stored.
                            if (displayBitmap != null) {
                                ((LinearLayout) activity.binding.chart).setVisibility(View.GONE);
                                ((MaterialToolbar) activity.binding.toolbar).setTitle(activity.functionName);
                                activity.binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                activity.binding.imageView.setAdjustViewBounds(true);
                                activity.binding.imageView.setImageBitmap(displayBitmap);
                                ((ExtendedFloatingActionButton) activity.binding.actionButton).setVisibility(View.VISIBLE);
                                ((ExtendedFloatingActionButton) activity.binding.actionButton).setIconResource(2131231543);
                                ((ExtendedFloatingActionButton) activity.binding.actionButton).setText("立即上传");
                            }
                        }

                        // 标记为待处理状态，等待用户点击上传按钮
                        if(activity.bitmap!=null){
                            activity.pending = true;
                        }
                    } else {
                        ((LinearLayout) activity.binding.chart).setVisibility(View.VISIBLE);
                        ((MaterialToolbar) activity.binding.toolbar).setTitle("");
                        ((ExtendedFloatingActionButton) activity.binding.actionButton).setVisibility(View.GONE);
                        // Clearing the drawable also matters for type 3, which returns early when
                        // the image view has no drawable.
                        activity.binding.imageView.setImageDrawable(null);
                        // 清空之前的状态
                        activity.photoUri = null;
                        activity.pending = false;
                    }
                } else {
                    ((LinearLayout) activity.binding.chart).setVisibility(View.VISIBLE);
                    ((MaterialToolbar) activity.binding.toolbar).setTitle("");
                    ((ExtendedFloatingActionButton) activity.binding.actionButton).setVisibility(View.GONE);
                    activity.binding.imageView.setImageDrawable(null);
                    // 清空之前的状态
                    activity.photoUri = null;
                    activity.pending = false;
                }

            }
            case 3 -> {
                Boolean isGranted = (Boolean) input;
                if (isGranted) {
                    // Nothing is saved when no image is shown, for example after a reset in type
                    // 2.
                    if (activity.binding.imageView.getDrawable() == null) return;

                    // Android 10 及以下需要先获得存储权限
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || PermissionChecker.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        try {
                            // The cast assumes a BitmapDrawable; any other drawable throws
                            // ClassCastException, which the catch below reports as a save failure.
                            Bitmap bitmap = ((BitmapDrawable) activity.binding.imageView.getDrawable()).getBitmap();
                            // The name is "IMG_" plus the epoch milliseconds, e.g. IMG_123.jpg, so
                            // saves made in different milliseconds get distinct names.
                            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            // Inserts a row into the shared external images collection; a null Uri
                            // ends the save with no message shown.
                            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            if (uri != null) {
                                OutputStream os = activity.getContentResolver().openOutputStream(uri);
                                if (os != null) {
                                    // Written as JPEG at quality 100, and the dialog is shown only
                                    // after the stream is closed.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                                    os.close();
                                    String savedPath = "/storage/emulated/0/Pictures/" + fileName;
                                    DialogManager.getInstance().showAlertOnMainThread(new FavorSyncManager(22), activity,
                                            "保存成功", "图片已保存到：\n" + savedPath, "确定", "", "", true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reports the failure with the "保存失败：" prefix, after printing the
                            // stack trace.
                            ErrorReporter.showError(e, new StringBuilder("保存失败："), activity.self);
                        }

                    } else {
                        // On API 29 and below without the write permission, nothing is saved;
                        // instead the permission is requested through albumLauncher.
                        activity.albumLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    // 用户拒绝了权限 - 用户友好提示
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionChecker.shouldShowStorageRationale(activity)) {
                            // 用户选择了"不再询问"，引导到设置页面
                            DialogManager.getInstance().showAlertOnMainThread(new MultiActionHandler(activity, 5), activity, "权限获取失败",
                                    "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        } else {
                            // 普通拒绝，给出简短提示
                            AppUtils.showToast(activity.self, "未授予存储权限，无法保存图片");
                        }
                    }
                }
            }


            case 4 -> {
                Boolean isGranted = (Boolean) input;
                if (isGranted) {
                    // A granted camera permission moves on to the storage check rather than
                    // opening the camera directly.
                    activity.checkStoragePermission();
                } else {
                    // 用户拒绝了权限 - 用户友好提示
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Uses the camera-specific rationale helper, unlike the storage branches,
                        // which call PermissionChecker.
                        if (!PermissionRationaleHelper.showsEnhancementCameraRationale(activity)) {
                            // 用户选择了"不再询问"，引导到设置页面
                            DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(activity, 8), activity, "权限获取失败",
                                    "没有相机权限，将无法拍照。请在系统设置中开启相机权限。", "去设置", "取消", "", true);
                        } else {
                            // 普通拒绝，给出简短提示
                            AppUtils.showToast(activity.self, "需要相机权限才能拍照");
                        }
                    }
                }
            }
            default -> {
                Boolean isGranted = (Boolean) input;
                if (isGranted) {
                    // A granted storage permission opens the camera.
                    activity.launchCamera();
                } else {
                    // 用户拒绝了权限 - 用户友好提示
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Same pattern as type 3's denial path, with settings guidance or a toast
                        // about saving photos.
                        if (!PermissionChecker.shouldShowStorageRationale(activity)) {
                            // 用户选择了"不再询问"，引导到设置页面
                            DialogManager.getInstance().showAlertOnMainThread(new MultiCallback(activity, 8), activity, "权限获取失败",
                                    "没有存储权限，将无法保存拍摄的照片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        } else {
                            // 普通拒绝，给出简短提示
                            AppUtils.showToast(activity.self, "需要存储权限才能保存照片");
                        }
                    }
                }
            }
        }}

    @Override
    public boolean onMenuItemClick(MenuItem item) {
	    imageEnhancementActivityV2 activity = this.activity;
        int id = item.getItemId();
        if (id == R.id.queue) {
            Intent intent = new Intent(activity.self, TaskQueueActivity.class);
            activity.startActivity(intent);

            return true;
        }
        if (id == R.id.help) {
            // The help text lists the upload limits (Base64 at most 10MB, sides at most 5000px,
            // ratio within 4:1, JPG/PNG/BMP/WEBP); none of them is checked in this method.
            DialogManager.getInstance().showOkDialog(activity.self, "使用说明", "图片Base64编码后不能超过10MB，长宽最大不能超过5000px，长宽比4：1以内，仅支持JPG/PNG/BMP/WEBP格式");
            return true;
        }
        return false;}

}
