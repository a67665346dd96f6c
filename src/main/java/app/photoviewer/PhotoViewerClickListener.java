/*
 * Click handler for the photo viewer screen: action 0 closes it with its exit transition, and any
 * other action saves the displayed image. Below Android 10 it first checks the storage write
 * permission. If that permission is not granted, it shows an alert through DialogManager, with an
 * ActionHandler of code 2 as the callback, instead of saving.
 */
package app.photoviewer;

import app.callback2.ActionHandler;
import app.ui3.DialogManager;

import app.permission.PermissionChecker;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.elderex.toolbox.functions.photoviewer.PhotoViewerActivity;

public final class PhotoViewerClickListener implements View.OnClickListener {
    public final int action;
    public final PhotoViewerActivity activity;

    public PhotoViewerClickListener(PhotoViewerActivity photoViewerActivity, int action) {
        this.action = action;
        this.activity = photoViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // finishAfterTransition plays the reverse shared-element transition before the
                // screen closes, which a plain finish would skip.
                this.activity.finishAfterTransition();
                return;
            default:
                int sdkInt = Build.VERSION.SDK_INT;
                PhotoViewerActivity photoViewerActivity = this.activity;
                // Below Android 10 saving needs the storage write permission
                if (sdkInt < Build.VERSION_CODES.Q) {
                    photoViewerActivity.getClass();
                    if (PermissionChecker.checkSelfPermission(photoViewerActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        ActionHandler actionHandler = new ActionHandler(photoViewerActivity, 2);
                        dialogManager.getClass();
                        // This path returns without saving, whatever the user picks in the dialog
                        // here.
                        DialogManager.showAlertOnMainThread(actionHandler, photoViewerActivity, "权限申请", "保存图片需要文件读写权限", "授予", "取消", "", true);
                        return;
                    }
                }
                photoViewerActivity.saveImage();
                return;
        }
    }
}
