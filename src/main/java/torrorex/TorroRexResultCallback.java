/*
 * Receives the results of permission requests and toolbar menu clicks for torroRexActivity. The
 * action code set at construction decides which request a result belongs to. Each permission case
 * reads the result as a Boolean grant flag. A grant carries on with the task: save, load the
 * temporary photo, take the camera path, or take a photo. A denial on API 23 and later shows
 * either a settings dialog or a short toast, depending on the rationale check. The menu handler
 * either opens the task queue or shows an instructions dialog.
 */
package torrorex;

import dispatch.CallbackDispatcher;
import app.dispatch7.MultiActionHandler;
import app.ui3.DialogManager;
import app.ThemedActivity;
import app.typeloader.MenuClickListener;
import app.util.AppUtils;
import app.result.ActivityResultListener;
import app.permission.PermissionChecker;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;

import java.io.File;

/**
 * 图片降噪页面的结果回调
 */
public final class TorroRexResultCallback implements MenuClickListener, ActivityResultListener {
    /**
     * Chooses the branch in onActivityResult: 1 is storage for saving, 2 is the captured photo, 3
     * is the camera, and any other value is storage for taking a photo. onMenuItemClick ignores
     * this code.
     */
    public final int action;
    public final torroRexActivity activity;

    public TorroRexResultCallback(torroRexActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // Unboxing assumes a non-null Boolean: null throws NullPointerException, and any other
        // type throws ClassCastException.
        boolean granted = (Boolean) result;
        switch (action) {
            case 1:
                torroRexActivity activity = this.activity;
                // getClass serves only to dereference the activity, so a null activity fails here
                // with NullPointerException.
                activity.getClass();
                if (granted) {
                    // 用户授予了存储权限，保存图片
                    activity.saveImage();
                } else {
                    // 用户拒绝了存储权限请求
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The rationale check runs only on API 23 and later; on older versions a
                        // denial ends without any message.
                        boolean shouldShowRequestPermissionRationale = PermissionChecker.shouldShowStorageRationale(activity);

                        // A false rationale right after a denial is taken to mean further prompts
                        // are blocked. In that case the settings dialog with a CallbackDispatcher
                        // code 7 is shown; otherwise only a toast appears.
                        if (!shouldShowRequestPermissionRationale) {
                            DialogManager dialogManager = DialogManager.getInstance();
                            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(activity, 7);
                            dialogManager.getClass();
                            DialogManager.showAlertOnMainThread(
                                    callbackDispatcher,
                                    activity,
                                    "\u6743\u9650\u83b7\u53d6\u5931\u8d25",
                                    "\u6ca1\u6709\u5b58\u50a8\u6743\u9650\uff0c\u5c06\u65e0\u6cd5\u4fdd\u5b58\u56fe\u7247\u3002\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f\u5b58\u50a8\u6743\u9650\u3002",
                                    "\u53bb\u8bbe\u7f6e", "\u53d6\u6d88", "", true);

                        } else {
                            AppUtils.showFadingToast(activity.self, "\u672a\u6388\u4e88\u5b58\u50a8\u6743\u9650\uff0c\u65e0\u6cd5\u4fdd\u5b58\u56fe\u7247");
                        }
                    }
                }
                break;
            case 2:
                torroRexActivity activity2 = this.activity;
                activity2.getClass();
                if (granted) {
                    // 使用临时文件加载图片
                    File file = activity2.tempImageFile;
                    // Case 2 depends on the temporary file created earlier. If it is null, the
                    // grant is ignored and no image loads.
                    if (file != null) {
                        Uri tempUri = Uri.fromFile(file);
                        // The URI is stored before loadImage, so a later processing click reads
                        // the same image from selectedImageUri.
                        activity2.selectedImageUri = tempUri;
                        activity2.loadImage(tempUri);
                    }
                }
                break;
            case 3:
                torroRexActivity activity3 = this.activity;
                activity3.getClass();
                if (granted) {
                    // 用户授予了相机权限，直接调用checkPermissionThenPick
                    activity3.checkPermissionThenPick();
                } else {
                    // 用户拒绝了相机权限请求
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean shouldShowRequestPermissionRationale = PermissionChecker.shouldShowCameraRationale(activity3);

                        if (!shouldShowRequestPermissionRationale) {
                            // 用户选择了"不再询问"，引导用户到设置页面
                            DialogManager dialogManager = DialogManager.getInstance();
                            // Camera denial follows the same pattern as storage, but sends the
                            // settings dialog through a MultiActionHandler with code 3.
                            MultiActionHandler multiActionHandler = new MultiActionHandler(activity3, 3);
                            dialogManager.getClass();
                            DialogManager.showAlertOnMainThread(
                                    multiActionHandler,
                                    activity3,
                                    "\u6743\u9650\u83b7\u53d6\u5931\u8d25",
                                    "\u6ca1\u6709\u76f8\u673a\u6743\u9650\uff0c\u5c06\u65e0\u6cd5\u62cd\u7167\u3002\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f\u76f8\u673a\u6743\u9650\u3002",
                                    "\u53bb\u8bbe\u7f6e", "\u53d6\u6d88", "", true);
                        } else {
                            // 用户只是拒绝但没有选择"不再询问"
                            AppUtils.showFadingToast(activity3.self, "\u9700\u8981\u76f8\u673a\u6743\u9650\u624d\u80fd\u62cd\u7167");
                        }
                    }
                }
                break;
            default:
                torroRexActivity activity4 = this.activity;
                activity4.getClass();
                if (granted) {
                    // 用户授予了存储权限，调用拍照方法
                    activity4.takePhoto();
                } else {
                    // 用户拒绝了存储权限请求
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean shouldShowRequestPermissionRationale = PermissionChecker.shouldShowStorageRationale(activity4);

                        if (!shouldShowRequestPermissionRationale) {
                            // 用户选择了"不再询问"，引导用户到设置页面
                            DialogManager dialogManager = DialogManager.getInstance();
                            // This CallbackDispatcher comes from a different package than the
                            // imported one and is created with code 6.
                            app.callback3.CallbackDispatcher callbackDispatcher = new app.callback3.CallbackDispatcher(activity4, 6);
                            dialogManager.getClass();
                            DialogManager.showAlertOnMainThread(
                                    callbackDispatcher,
                                    activity4,
                                    "\u6743\u9650\u83b7\u53d6\u5931\u8d25",
                                    "\u6ca1\u6709\u5b58\u50a8\u6743\u9650\uff0c\u5c06\u65e0\u6cd5\u4fdd\u5b58\u62cd\u6444\u7684\u7167\u7247\u3002\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f\u5b58\u50a8\u6743\u9650\u3002",
                                    "\u53bb\u8bbe\u7f6e", "\u53d6\u6d88", "", true);

                        } else {
                            // 用户只是拒绝但没有选择"不再询问"
                            AppUtils.showFadingToast(activity4.self, "\u9700\u8981\u5b58\u50a8\u6743\u9650\u624d\u80fd\u4fdd\u5b58\u7167\u7247");
                        }
                    }
                }
                break;
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        torroRexActivity activity = this.activity;
        activity.getClass();
        // Any other id returns false, so the click is left to default handling.
        int itemId = menuItem.getItemId();
        // Returning true marks the item as handled. menu_task_queue starts TaskQueueActivity from
        // the activity's self reference.
        if (itemId == R.id.menu_task_queue) {
            Intent intent = new Intent(activity.self, TaskQueueActivity.class);
            activity.startActivity(intent);
            return true;
        } else if (itemId != R.id.menu_instruction) {
            return false;
        } else {
            // menu_instruction shows a one-button dialog with fixed usage text.
            DialogManager dialogManager = DialogManager.getInstance();
            ThemedActivity activity2 = activity.self;
            dialogManager.getClass();
            DialogManager.showOkDialog(activity2, "\u4f7f\u7528\u8bf4\u660e", "\u652f\u6301\u53bb\u9664\u56fe\u50cf\u4e2d\u7684\u566a\u70b9\uff0c\u4f7f\u56fe\u50cf\u66f4\u52a0\u6e05\u6670\u5e73\u6ed1\uff0c\u652f\u6301JPG/PNG/BMP\u683c\u5f0f");
            return true;
        }
    }
}
