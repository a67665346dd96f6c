/*
 * Handles results returned to the image-info screen and its menu clicks. With action 0 it takes
 * the location the user picked and copies the original image from activity.imageUri to a
 * timestamped JPEG in the app's external pictures directory. It then writes activity.exif's
 * attributes into that file through ExifInterface, streams the file to the chosen location and
 * deletes it. Any other action treats the result as a permission answer: a grant calls saveCopy,
 * and a denial on Android 6 or later shows either a settings alert or a toast.
 */
package app.imageinfo.listeners;

import app.dispatch8.PermissionRationaleHelper;
import app.toolbox.callbacks.ToolboxCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.app.Activity;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.MenuItem;

import com.elderex.toolbox.functions.imageinfo.ImageInfoActivity;

import app.result.ActivityResultListener;
import androidx.activity.result.ActivityResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.typeloader.MenuClickListener;

/**
 * ImageInfo 界面的结果处理器
 *
 * action 映射：
 * 0    → 选择保存位置的结果，把修改过 Exif 的图片写入该位置
 * 其他 → 存储权限请求结果
 *
 * 菜单项点击时显示 showInfoDialog()。
 */
public final class ImageInfoResultHandler
        implements ActivityResultListener, MenuClickListener {

    /**
     * Action 0 expects an ActivityResult and any other action expects a Boolean. A mismatched
     * result object throws ClassCastException on the cast.
     */
    public final int action;
    public final ImageInfoActivity activity;

    public ImageInfoResultHandler(ImageInfoActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onActivityResult(Object actionResultObj) {
        switch (action) {
            // action 0：保存位置选择结果
            case 0:
                // A cancelled pick, or a result with no Intent or no Uri, ends here silently with
                // no message.
                ActivityResult actionResult = (ActivityResult) actionResultObj;
                if (actionResult.getResultCode() == Activity.RESULT_OK && actionResult.getData() != null) {
                    Uri actionUri = actionResult.getData().getData();
                    if (actionUri != null) {
                        // 先将原始图片复制到应用私有目录的临时文件，再写到目标位置
                        File actionTempFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tmp_image_" + System.currentTimeMillis() + ".jpg");
                        // The finally covers all three steps, so the temp file is removed whether
                        // the copy, the Exif save or the final write fails. It also runs on the
                        // early returns inside.
                        try {
                            // 1. 将原始图片写入临时文件
                            try (InputStream actionIn = activity.getContentResolver().openInputStream(activity.imageUri);
                                 OutputStream actionOut = new FileOutputStream(actionTempFile)) {
                                // The FileOutputStream has already created the temp file empty at
                                // this point. Returning here still runs the finally, which deletes
                                // it.
                                if (actionIn == null) {
                                    AppUtils.showFadingToast(activity, "无法读取原始图片");
                                    return;
                                }
                                // Each write uses only the count just read, so the last chunk is
                                // not padded. For example, a 20000-byte image is copied as 8192,
                                // 8192 and 3616 bytes.
                                byte[] actionBuffer = new byte[8192];
                                int actionBytesRead;
                                while ((actionBytesRead = actionIn.read(actionBuffer)) != -1) {
                                    actionOut.write(actionBuffer, 0, actionBytesRead);
                                }
                                actionOut.flush();
                            }

                            // 2. 在临时文件上编辑 Exif
                            ExifInterface newExifInterface =
                                    new ExifInterface(actionTempFile.getAbsolutePath());
                            // ExifInterface is opened on the local file path, so saveAttributes
                            // rewrites that temp copy in place; activity.exif supplies the values
                            // written.
                            ImageInfoActivity.copyExifAttributes(activity.exif, newExifInterface);
                            newExifInterface.saveAttributes();

                            // 3. 将修改后的临时文件写回用户选择的目标位置
                            try (OutputStream actionFinalOut = activity.getContentResolver().openOutputStream(actionUri);
                                 InputStream actionTempIn = new FileInputStream(actionTempFile)) {
                                // The target is opened only after the Exif save has succeeded, so
                                // an IOException from the save means nothing is written to the
                                // chosen location.
                                if (actionFinalOut == null) {
                                    AppUtils.showFadingToast(activity, "无法写入图片");
                                    return;
                                }
                                byte[] actionBuffer = new byte[8192];
                                int actionBytesRead;
                                while ((actionBytesRead = actionTempIn.read(actionBuffer)) != -1) {
                                    actionFinalOut.write(actionBuffer, 0, actionBytesRead);
                                }
                                actionFinalOut.flush();
                                // The success toast appears only after the whole copy has been
                                // written and flushed.
                                AppUtils.showFadingToast(activity, "图片信息已保存到新位置");
                            }

                        } catch (IOException actionEx) {
                            // Only IOException is caught here; any other exception propagates
                            // after the finally has run.
                            actionEx.printStackTrace();
                            AppUtils.showFadingToast(activity, "保存失败：" + actionEx.getMessage());
                        } finally {
                            // 4. 清理临时文件
                            if (!actionTempFile.delete()) {
                                // If delete returns false, for example because the file does not
                                // exist, deleteOnExit schedules removal for when the VM exits.
                                actionTempFile.deleteOnExit();
                            }
                        }
                    }
                }
                break;

            // 其他 action：权限请求结果
            default:
                // Unboxing in the check below throws NullPointerException if the result object is
                // null.
                Boolean isGranted = (Boolean) actionResultObj;
                if (!isGranted) {
                    // 提示用户
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Reached only on Android 6 and later; on older versions a denial shows
                        // nothing.
                        boolean shouldShowRequestPermissionRationale = PermissionRationaleHelper.showsInfoStorageRationale(activity);
                        // When the helper returns false, the alert sends the user toward system
                        // settings through a ToolboxCallback with action 16. When it returns true,
                        // only a toast is shown.
                        if (!shouldShowRequestPermissionRationale) {
                            DialogManager.getInstance().showAlertOnMainThread(
                                    new ToolboxCallback(activity, 16),
                                    activity,
                                    "权限获取失败",
                                    "没有存储权限，将无法保存图片。请在系统设置中开启存储权限。",
                                    "去设置",
                                    "取消",
                                    "",
                                    true
                            );
                        } else {
                            AppUtils.showFadingToast(activity.context, "未授予存储权限，无法保存图片");
                        }
                    }
                } else {
                    // 权限已获取，执行保存操作
                    activity.saveCopy();
                }
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showInfoDialog();
        // Returns false after opening the dialog, so the click is not reported as consumed.
        return false;
    }
}
