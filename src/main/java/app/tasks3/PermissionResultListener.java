/*
 * Acts as the toolbar menu listener of TextRecognitionActivity and as the callback for several
 * activity-result launchers, with action choosing the result branch. Each result arrives as a
 * Boolean. On a denial from API 23 up, the matching CompatUtils rationale check decides what the
 * user sees. If it returns false, an alert offering system settings is shown; if it returns true,
 * a toast is shown. Action 3 handles the camera result, and the default branch opens the camera on
 * grant.
 */
package app.tasks3;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import app.ThemedActivity;
import app.compat2.CompatUtils;
import app.callback4.MultiCallback;
import app.callbacks4.CallbackAdapter;
import app.toolbox.upload.ToolboxCallbackHolder;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionActivity;

/**
 * 权限请求回调与菜单点击处理
 */
public final class PermissionResultListener implements Toolbar.OnMenuItemClickListener, ActivityResultCallback {

    public final TextRecognitionActivity activity;
    public final int action;

    public PermissionResultListener(TextRecognitionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        switch (action) {
            case 1: {
                TextRecognitionActivity activity = this.activity;
                Boolean isGranted = (Boolean) o;

                if (!isGranted) {
                    // Below API 23 a denial is ignored silently.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        return;
                    }
                    boolean shouldShowRationale = CompatUtils.shouldShowTextStorageRationale(activity);
                    if (!shouldShowRationale) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        // Each denial alert in this class gets its own callback object with its
                        // own action value: 17 here, 19 for the camera, 15 for the photo storage
                        // case.
                        ToolboxCallbackHolder toolboxCallbackHolder = new ToolboxCallbackHolder(activity, 17);
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(toolboxCallbackHolder, activity, "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                    } else {
                        AppUtils.showFadingToast(activity.context, "未授予存储权限，无法保存图片");
                    }
                }
                return;
            }
            case 2: {
                TextRecognitionActivity activity = this.activity;
                Boolean isGranted = (Boolean) o;

                // Needs both a true result and an existing photoFile. pendingUri is set before
                // loadImage so that recognition later reads the same file.
                if (isGranted && (activity.photoFile != null)) {
                    activity.pendingUri = Uri.fromFile(activity.photoFile);
                    activity.loadImage(activity.pendingUri);
                }
                return;
            }
            case 3: {
                TextRecognitionActivity activity = this.activity;
                Boolean isGranted = (Boolean) o;

                // Camera permission leads on to the storage check, not straight to the camera.
                if (isGranted) {
                    // 相机权限已授予
                    activity.checkStoragePermission();
                } else {
                    // Below API 23 a camera denial does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean shouldShowRationale = CompatUtils.shouldShowTextCameraRationale(activity);
                        if (!shouldShowRationale) {
                            DialogManager dialogManager = DialogManager.getInstance();
                            CallbackAdapter callbackAdapter = new CallbackAdapter(activity, 19);
                            dialogManager.getClass();
                            DialogManager.showAlertOnMainThread(callbackAdapter, activity, "权限获取失败", "没有相机权限，将无法拍照。请在系统设置中开启相机权限。", "去设置", "取消", "", true);
                        } else {
                            AppUtils.showFadingToast(activity.context, "需要相机权限才能拍照");
                        }
                    }
                }
                return;
            }
            default: {
                TextRecognitionActivity activity = this.activity;
                Boolean isGranted = (Boolean) o;

                // Unlike action 1, this branch acts on grant by opening the camera.
                if (isGranted) {
                    activity.openCamera();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean shouldShowRationale = CompatUtils.shouldShowTextStorageRationale(activity);
                        if (!shouldShowRationale) {
                            DialogManager dialogManager = DialogManager.getInstance();
                            MultiCallback multiCallback = new MultiCallback(activity, 15);
                            dialogManager.getClass();
                            DialogManager.showAlertOnMainThread(multiCallback, activity, "权限获取失败", "没有存储权限，将无法保存拍摄的照片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        } else {
                            AppUtils.showFadingToast(activity.context, "需要存储权限才能保存照片");
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        TextRecognitionActivity activity = this.activity;
        // Stays true for the two handled items and becomes false otherwise, telling the toolbar
        // the click was not consumed.
        boolean isProcess = true;

        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_task_queue) {
            Intent intent = new Intent(activity.context, TaskQueueActivity.class);
            activity.startActivity(intent);
        } else {
            if (itemId == R.id.action_help) {
                DialogManager dialogManager = DialogManager.getInstance();
                ThemedActivity themedActivity = activity.context;
                String text = "使用说明";
                String message = "支持识别图片中的文字，支持JPG/PNG/BMP格式";
                dialogManager.getClass();
                DialogManager.showOkDialog(themedActivity, text, message);
            } else {
                isProcess = false;
            }
        }

        return isProcess;
    }
}
