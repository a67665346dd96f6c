/*
 * Handles results for the enhancement screen, namely the camera's Boolean result and three
 * permission request results chosen by the mode fixed at construction, and also the screen's
 * toolbar menu. Each result either continues the action on imageEnhancementActivity (load, save or
 * takePhoto) or, on a denial from API 23 up, shows a toast or a settings prompt depending on
 * whether the system would still show a rationale. Modes 1 to 3 are named; 0 and every other value
 * fall to the default, which treats the result as the storage permission needed before taking a
 * photo. The menu handler ignores the mode.
 */
package app.dispatch8;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;

import app.callback2.ActionHandler;
import app.toolbox.callbacks.ToolboxCallback;
import app.typeloader.MenuClickListener;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.permission.PermissionChecker;
import app.result.ActivityResultListener;

/**
 * 图像增强页面的结果与菜单监听器
 * 处理拍照结果、权限请求结果以及菜单点击
 */
public final class EnhancementResultListener implements MenuClickListener,ActivityResultListener {
    
    /**
     * 处理拍照结果
     */
    private static final int MODE_TAKE_PICTURE = 1;
    
    /**
     * 处理保存图片所需的存储权限请求结果
     */
    private static final int MODE_SAVE_PERMISSION = 2;
    
    /**
     * 处理相机权限请求结果
     */
    private static final int MODE_CAMERA_PERMISSION = 3;
    
    /**
     * 当前处理模式
     */
    private final int mode;
    
    /**
     * Activity引用
     */
    private final imageEnhancementActivity activity;
    
    /**
     * 构造函数
     * @param analysisActivity imageEnhancementActivity实例
     * @param mode 处理模式，指定当前处理的结果类型
     */
    public EnhancementResultListener(imageEnhancementActivity analysisActivity, int mode) {
        this.mode = mode;
        this.activity = analysisActivity;
    }

    /**
     * 处理Activity结果回调
     * @param result Activity结果值，为 Boolean
     */
    @Override
    public void onActivityResult(Object result) {
        // Example: a listener built with mode 2 that gets false on API 23 or later shows either
        // the settings alert or a toast, depending on shouldShowStorageRationale.
        switch (mode) {
            case MODE_TAKE_PICTURE: // 处理拍照结果
                // The result must be a non-null Boolean: any other type fails the cast, and null
                // fails on unboxing in the if below.
                Boolean pictureTaken = (Boolean) result;
                // 拍摄完成后，加载图片
                if (pictureTaken) {
                    // 从文件路径加载图片
                    if (activity.tempFile != null) {
                        // The assignment sets activity.selectedUri first and then passes that same
                        // Uri to checkAndLoadImage.
                        activity.checkAndLoadImage(activity.selectedUri = Uri.fromFile(activity.tempFile));
                    }
                }
                // A false result or a null tempFile leaves selectedUri unchanged and shows
                // nothing.
                break;

            case MODE_SAVE_PERMISSION:// 处理保存图片的存储权限结果
                // A grant goes straight to saveImage; on a denial below API 23 nothing is shown at
                // all.
                Boolean savePermission = (Boolean) result;
                // 权限结果回调
                if (savePermission) {
                    // 权限已授予，执行保存操作
                    activity.saveImage();
                } else {
                    // 权限被拒绝
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 检查是否应该显示权限说明
                        if (!PermissionChecker.shouldShowStorageRationale(activity)) {
                            // 用户选择了"不再询问"，显示设置指引
                            DialogManager.getInstance().showAlertOnMainThread(new ActionHandler(activity, 8), activity, "权限获取失败", "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        } else {
                            // 用户只是拒绝了权限，给出提示
                            AppUtils.showFadingToast(activity.context, "未授予存储权限，无法保存图片");
                        }
                    }
                }
                break;

            case MODE_CAMERA_PERMISSION:// 处理相机权限结果
                // Same steps as the storage case, but a grant continues with takePhoto, and the
                // settings prompt uses ToolboxCallback code 7 instead of ActionHandler code 8.
                Boolean cameraPermission = (Boolean) result;
                // 检查结果
                if (cameraPermission) {
                    // 权限已授予，执行拍照操作
                    activity.takePhoto();
                } else {
                    // 权限被拒绝
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 检查是否应该显示权限说明
                        if (!PermissionChecker.shouldShowCameraRationale(activity)) {
                            // 用户选择了"不再询问"，显示设置指引
                            DialogManager.getInstance().showAlertOnMainThread(new ToolboxCallback(activity, 7), activity, "权限获取失败", "没有相机权限，将无法拍照。请在系统设置中开启相机权限。", "去设置", "取消", "", true);
                        } else {
                            // 用户只是拒绝了权限，给出提示
                            AppUtils.showFadingToast(activity.context, "需要相机权限才能拍照");
                        }
                    }
                }
                break;

            // This handles the storage result for taking a photo. A grant continues with
            // takePhoto.
            default:// 处理拍照所需的存储权限结果
                // Same grant and denial handling as the camera case, yet the settings prompt
                // reuses ActionHandler code 8 like the save case; only the messages mention the
                // photo.
                Boolean photoStoragePermission = (Boolean) result;
                if (photoStoragePermission) {
                    // 权限已授予，继续拍照
                    activity.takePhoto();
                } else {
                    // 权限被拒绝
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 检查是否应该显示权限说明
                        if (!PermissionChecker.shouldShowStorageRationale(activity)) {
                            // 用户选择了"不再询问"，显示设置指引
                            DialogManager.getInstance().showAlertOnMainThread(new ActionHandler(activity, 8), activity, "权限获取失败", "没有存储权限，将无法保存拍摄的照片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                        } else {
                            // 用户只是拒绝了权限，给出提示
                            AppUtils.showFadingToast(activity.context, "需要存储权限才能保存照片");
                        }
                    }
                }
                break;
        }
    }
    
    /**
     * 处理菜单项点击事件
     * @param item 被点击的菜单项
     * @return 菜单事件是否已处理
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for the two known menu ids so the click counts as handled; any other id
        // returns false and is left to other handlers.
        int itemId = item.getItemId();
        if (itemId == R.id.menu_task_queue) {
            // 启动任务记录页面，显示所有任务
            Intent intent = new Intent(activity.context, TaskQueueActivity.class);
            // Starts TaskQueueActivity with no extras.
            activity.startActivity(intent);
            return true;
        } else if (itemId == R.id.menu_instruction) {
            // 显示使用说明
            DialogManager.getInstance().showOkDialog(activity.context, "使用说明", "图片Base64编码后不能超过10MB，长宽最大不能超过5000px，长宽比4：1以内，仅支持JPG/PNG/BMP格式");
            return true;
        }
        return false;
    }
}
