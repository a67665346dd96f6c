/*
 * Routes clicks on the image-info screen to the activity, choosing the branch by the action number
 * fixed at construction. Actions 1 to 14 each open the activity's edit dialog with a Chinese
 * label, the text shown in the matching binding view and the ExifInterface tag for that field.
 * Action 15 closes the screen. Action 0 saves a copy, except on Android 10 and below without
 * write-storage permission, where it shows a permission alert instead. The listener holds no state
 * beyond the activity and the action.
 */
package app.imageinfo.listeners;

import app.ui3.DialogManager;

import android.os.Build;
import android.view.View;

import app.action.ActionRunnable;

import com.elderex.toolbox.functions.imageinfo.ImageInfoActivity;

import app.permission.PermissionChecker;

/**
 * ImageInfo 界面的点击监听器
 *
 * action 映射关系：
 * 0  → 保存图片（Android 10 及以下未获存储权限时先弹窗申请）
 * 1  → ORIENTATION  方向
 * 2  → GPS_LATITUDE 纬度
 * 3  → GPS_LONGITUDE 经度
 * 4  → DATE_TIME_ORIGINAL 拍摄时间
 * 5  → DATE_TIME_DIGITIZED 数字化时间
 * 6  → DATE_TIME    日期
 * 7  → EXPOSURE_TIME 曝光时长
 * 8  → FLASH        闪光灯
 * 9  → FNUMBER      光圈值
 * 10 → ISO_SPEED_RATINGS 感光度
 * 11 → IMAGE_DESCRIPTION 图片备注
 * 12 → MODEL        相机
 * 13 → MAKE         设备厂商
 * 14 → GPS_ALTITUDE 海拔
 * 15 → 关闭界面
 * 其他 → showInfoDialog()
 */
public final class ImageInfoClickListener implements View.OnClickListener {

    /**
     * Never changes after construction, so an instance always takes the same branch in onClick.
     * Any value not handled by a case falls to the info dialog.
     */
    public final int action;
    public final ImageInfoActivity activity;

    public ImageInfoClickListener(ImageInfoActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                // Each edit case passes the text already displayed in its view as the dialog's
                // initial value, together with the Exif tag that the edited value belongs to.
                activity.showEditDialog("方向", activity.binding.orientationText.getText().toString(), android.media.ExifInterface.TAG_ORIENTATION);
                break;
            case 2:
                activity.showEditDialog("纬度", activity.binding.latitudeText.getText().toString(), android.media.ExifInterface.TAG_GPS_LATITUDE);
                break;
            case 3:
                activity.showEditDialog("经度", activity.binding.longitudeText.getText().toString(), android.media.ExifInterface.TAG_GPS_LONGITUDE);
                break;
            case 4:
                activity.showEditDialog("拍摄时间", activity.binding.dateTimeOriginalText.getText().toString(), android.media.ExifInterface.TAG_DATETIME_ORIGINAL);
                break;
            case 5:
                activity.showEditDialog("数字化时间", activity.binding.dateTimeDigitizedText.getText().toString(), android.media.ExifInterface.TAG_DATETIME_DIGITIZED);
                break;
            case 6:
                activity.showEditDialog("日期", activity.binding.dateTimeText.getText().toString(), android.media.ExifInterface.TAG_DATETIME);
                break;
            case 7:
                activity.showEditDialog("曝光时长", activity.binding.exposureTimeText.getText().toString(), android.media.ExifInterface.TAG_EXPOSURE_TIME);
                break;
            case 8:
                activity.showEditDialog("闪光灯", activity.binding.flashText.getText().toString(), android.media.ExifInterface.TAG_FLASH);
                break;
            case 9:
                activity.showEditDialog("光圈值", activity.binding.fNumberText.getText().toString(), android.media.ExifInterface.TAG_F_NUMBER);
                break;
            case 10:
                activity.showEditDialog("感光度", activity.binding.isoText.getText().toString(), android.media.ExifInterface.TAG_ISO_SPEED_RATINGS);
                break;
            case 11:
                activity.showEditDialog("图片备注", activity.binding.descriptionText.getText().toString(), android.media.ExifInterface.TAG_IMAGE_DESCRIPTION);
                break;
            case 12:
                activity.showEditDialog("相机", activity.binding.modelText.getText().toString(), android.media.ExifInterface.TAG_MODEL);
                break;
            case 13:
                activity.showEditDialog("设备厂商", activity.binding.makeText.getText().toString(), android.media.ExifInterface.TAG_MAKE);
                break;
            case 14:
                activity.showEditDialog("海拔", activity.binding.altitudeText.getText().toString(), android.media.ExifInterface.TAG_GPS_ALTITUDE);
                break;
            case 15:
                activity.finish();
                break;
            // Cases 16, 17 and 18 do exactly what default does; listing them separately changes
            // nothing.
            case 16:
                activity.showInfoDialog();
                break;
            case 0:
                // Android 10 及以下需要存储权限才能保存
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                        && PermissionChecker.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    // Any checkPermission result other than 0 counts as not granted. The alert's
                    // confirm runnable is an ActionRunnable built with action 16. No save happens
                    // on this path, because the return below skips saveCopy.
                    DialogManager.getInstance().showAlertOnMainThread(
                            new ActionRunnable(activity, 16),
                            activity,
                            "权限申请",
                            "保存图片信息需要使用存储权限",
                            "授予",
                            "取消",
                            "",
                            true
                    );
                    return;
                }
                // Reached on Android 11 and later whatever the permission state, and on older
                // versions only when the check returned 0.
                activity.saveCopy();
                break;
            case 17:
                activity.showInfoDialog();
                break;
            case 18:
                activity.showInfoDialog();
                break;

            default:
                activity.showInfoDialog();
                break;
        }
    }
}
