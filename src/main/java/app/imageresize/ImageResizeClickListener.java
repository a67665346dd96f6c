/*
 * Dispatches clicks on the image-resize screen by the action code fixed at construction. Code 0
 * closes the activity and 1 saves the resized bitmap. Any other value opens a one-image picker
 * whose result goes to a CallbackDispatcher built with code 20. Saving first needs a loaded
 * sourceBitmap, and on API 29 and lower it also needs the write-storage permission.
 */
package app.imageresize;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.elderex.toolbox.functions.imageresize.ImageResizeActivity;

import app.util.AppUtils;

import app.permission.PermissionChecker;

import app.image.DialogBuilder;

import app.dispatch6.CallbackDispatcher;

/**
 * 点击事件抽取类
 */
public final class ImageResizeClickListener implements View.OnClickListener {

    public final ImageResizeActivity activity;
    public final int action;

    public ImageResizeClickListener(ImageResizeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;

            case 1:
                if (activity.sourceBitmap == null) {
                    AppUtils.showFadingToast(activity.context, "请先选择图片");
                } else {
                    // On Android 10 (Q) and older, writing to shared storage needs
                    // WRITE_EXTERNAL_STORAGE. When it is not granted, this click requests it
                    // through the activity's launcher instead of saving. On newer versions the
                    // check is skipped and the save runs directly.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && PermissionChecker.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // 申请存储权限
                        activity.pickImageLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        // 保存图片
                        activity.saveResizedImage();
                    }
                }
                break;

            default:
                // The picker is limited to a single image. Its listener is built with the activity
                // and code 20, and that listener receives the selection.
                DialogBuilder dialog = new DialogBuilder(activity);
                dialog.mode = 1;
                dialog.type = 0;
                dialog.setMaxCount(1);
                dialog.listener = new CallbackDispatcher(activity, 20);
                dialog.build().show();
                break;
        }
    }
}
