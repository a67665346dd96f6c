/*
 * Routes image-recognition events for ImageRecognitionActivity: a chooser option or toolbar item
 * either opens a single-image picker or starts the camera permission check, and permission results
 * continue the flow. The camera result leads to the storage check, the storage result launches the
 * camera, and the capture result starts recognition on a background thread behind a loading
 * dialog. Only onActivityResult reads the action code, and it picks which of these three results
 * is being handled.
 */
package app.imagerecognition;

import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import app.callback2.ActionHandler;
import app.zaldenor.UiTaskRunnable;
import app.dispatch8.PermissionRationaleHelper;
import app.image.DialogBuilder;
import app.result.ActivityResultListener;
import app.select.SelectionCallback;
import app.toolbox.callbacks.ToolboxCallback;
import app.typeloader.MenuClickListener;
import app.ui3.OptionListener;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imagerecognition.ImageRecognitionActivity;

import java.io.File;

public final class ImageRecognitionCallbacks implements OptionListener, ActivityResultListener, MenuClickListener {
    public final int action;
    public final ImageRecognitionActivity activity;

    @Override // app.ui3.OptionListener
    public void onOptionSelected(int position, String option) {
        ImageRecognitionActivity imageRecognitionActivity = this.activity;
        imageRecognitionActivity.getClass();
        if (position == 0) {
            DialogBuilder dialogBuilder = new DialogBuilder(imageRecognitionActivity);
            // These picker settings (mode 1, type 0, at most one item) are repeated in
            // onMenuItemClick; keep the two in step.
            dialogBuilder.mode = 1;
            dialogBuilder.type = 0;
            dialogBuilder.setMaxCount(1);
            dialogBuilder.listener = new SelectionCallback(imageRecognitionActivity, 19);
            dialogBuilder.build().show();
        } else {
            imageRecognitionActivity.checkCameraPermission();
        }
    }

    public ImageRecognitionCallbacks(ImageRecognitionActivity imageRecognitionActivity, int action) {
        this.action = action;
        this.activity = imageRecognitionActivity;
    }

    @Override // app.result.ActivityResultListener
    public void onActivityResult(Object result) {
        int action = this.action;
        Boolean granted = (Boolean) result;
        switch (action) {
            case 1:
                // When the result is true and tempImageFile is set, the file's Uri is stored on
                // the activity, a loading dialog is shown and recognition starts; otherwise
                // nothing happens.
                ImageRecognitionActivity imageRecognitionActivity = this.activity;
                imageRecognitionActivity.getClass();
                if (granted.booleanValue()) {
                    File photoFile = imageRecognitionActivity.tempImageFile;
                    // imageUri is assigned inside the condition, before the worker thread starts,
                    // so the task started below can read it.
                    if (photoFile != null && (imageRecognitionActivity.imageUri = Uri.fromFile(photoFile)) != null) {
                        imageRecognitionActivity.permissionHelper.showLoadingDialog(imageRecognitionActivity.context, "正在识别图片...");
                        // The work runs off the main thread through a UiTaskRunnable built with
                        // code 27 for this activity.
                        new Thread(new UiTaskRunnable(imageRecognitionActivity, 27)).start();
                    }
                }
                return;
            case 4:
                // Camera permission result: a grant moves on to the storage permission check.
                ImageRecognitionActivity imageRecognitionActivity2 = this.activity;
                imageRecognitionActivity2.getClass();
                if (granted.booleanValue()) {
                    imageRecognitionActivity2.checkStoragePermission();
                    return;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                } else {
                    // When the helper reports no rationale to show, a dialog offers a button to
                    // the system settings; otherwise only a short toast asks for the camera
                    // permission.
                    if (!PermissionRationaleHelper.showsRecognitionCameraRationale(imageRecognitionActivity2)) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        ActionHandler actionHandler = new ActionHandler(imageRecognitionActivity2, 20);
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(actionHandler, imageRecognitionActivity2, "权限获取失败", "没有相机权限，将无法拍照。请在系统设置中开启相机权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(imageRecognitionActivity2.context, "需要相机权限才能拍照");
                    return;
                }
            default:
                // Every other action code handles the storage permission result: a grant launches
                // the camera, and a denial follows the same API 23 and rationale split as the
                // camera case.
                ImageRecognitionActivity imageRecognitionActivity3 = this.activity;
                imageRecognitionActivity3.getClass();
                if (granted.booleanValue()) {
                    imageRecognitionActivity3.launchCamera();
                    return;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                } else {
                    if (!PermissionRationaleHelper.showsRecognitionStorageRationale(imageRecognitionActivity3)) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        ToolboxCallback toolboxCallback = new ToolboxCallback(imageRecognitionActivity3, 19);
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(toolboxCallback, imageRecognitionActivity3, "权限获取失败", "没有存储权限，将无法保存拍摄的照片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        return;
                    }
                    AppUtils.showFadingToast(imageRecognitionActivity3.context, "需要存储权限才能保存照片");
                    return;
                }
        }
    }

    @Override // app.typeloader.MenuClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        ImageRecognitionActivity imageRecognitionActivity = this.activity;
        imageRecognitionActivity.getClass();
        if (menuItem.getItemId() == R.id.action_select) {
            DialogBuilder dialogBuilder = new DialogBuilder(imageRecognitionActivity);
            dialogBuilder.mode = 1;
            dialogBuilder.type = 0;
            dialogBuilder.setMaxCount(1);
            dialogBuilder.listener = new SelectionCallback(imageRecognitionActivity, 19);
            dialogBuilder.build().show();
        } else if (menuItem.getItemId() == R.id.action_camera) {
            imageRecognitionActivity.checkCameraPermission();
        }
        return false;
    }
}
