/*
 * Serves the QR generator screen as color-picker listener, permission-result callback and toolbar
 * menu listener at once. For color picks and permission results, type selects the branch, while
 * menu clicks ignore it. A picked color is stored on the activity and shown in its swatch, and the
 * preview is regenerated. A permission result either continues to scanning or saving, or falls
 * back to a toast or a settings dialog. Menu clicks check permission first, then launch the
 * scanner or save the image.
 */
package app.qrgen;

import app.ui3.DialogManager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.MenuItem;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import app.dispatch8.PermissionRationaleHelper;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import me.talrezo.colorpickerdialog.dialogs.ColorPickerDialog;
import me.talrezo.colorpickerdialog.interfaces.OnColorPickedListener;


import app.dispatch7.MultiActionHandler;

import app.callback3.CallbackDispatcher;

import app.callback2.ActionHandler;

public final class QrGeneratorCallback implements OnColorPickedListener, androidx.activity.result.ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    /**
     * For colors, 0 means background and any other value means foreground. For permission results,
     * 2 means storage and every other value means camera.
     */
    public final int type;
    public final QRGeneratorActivity activity;

    public QrGeneratorCallback(QRGeneratorActivity qRGeneratorActivity, int type) {
        this.type = type;
        this.activity = qRGeneratorActivity;
    }

    @Override // me.talrezo.colorpickerdialog.interfaces.OnColorPickedListener
    public final void onColorPicked(Object picker, int color) {
        int type = this.type;
        ColorPickerDialog colorPickerDialog = (ColorPickerDialog) picker;
        QRGeneratorActivity qRGeneratorActivity = this.activity;
        switch (type) {
            case 0:
                qRGeneratorActivity.backgroundColor = color;
                qRGeneratorActivity.binding.backgroundColorPreview.setBackgroundColor(color);
                // Called after the field and swatch update, so the preview is drawn with the new
                // color.
                qRGeneratorActivity.updatePreview();
                return;
            default:
                qRGeneratorActivity.foregroundColor = color;
                qRGeneratorActivity.binding.foregroundColorPreview.setBackgroundColor(color);
                qRGeneratorActivity.updatePreview();
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int type = this.type;
        // The result is treated as a Boolean grant flag; a result of any other type fails this
        // cast.
        Boolean granted = (Boolean) result;
        QRGeneratorActivity qRGeneratorActivity = this.activity;
        switch (type) {
            default:
                qRGeneratorActivity.getClass();
                if (granted.booleanValue()) {
                    // Uses request code 100, the same one the scan menu path uses.
                    qRGeneratorActivity.startActivityForResult(new Intent(qRGeneratorActivity.context, CaptureActivity.class), 100);
                    return;
                }
                // Below API 23 a denial falls through to the return and nothing is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When the helper returns true, only a toast explains the denial. Otherwise a
                    // dialog offers to open system settings, with the choice handled by the
                    // dispatcher with code 16.
                    if (PermissionRationaleHelper.showsQrCameraRationale(qRGeneratorActivity)) {
                        AppUtils.showFadingToast(qRGeneratorActivity, "没有相机权限，无法扫描二维码");
                        return;
                    } else {
                        DialogManager.getInstance().getClass();
                        DialogManager.showAlertOnMainThread(new CallbackDispatcher(qRGeneratorActivity, 16), qRGeneratorActivity, "权限获取失败", "没有相机权限，将无法扫描二维码。请在系统设置中开启相机权限。", "去设置", "取消", "", true);
                        return;
                    }
                }
                return;
            case 2:
                qRGeneratorActivity.getClass();
                if (granted.booleanValue()) {
                    qRGeneratorActivity.saveToGallery();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Same pattern as the camera branch: a toast when the helper returns true,
                    // otherwise a settings dialog routed to the handler with code 13.
                    if (PermissionRationaleHelper.showsQrStorageRationale(qRGeneratorActivity)) {
                        AppUtils.showFadingToast(qRGeneratorActivity.context, "未授予存储权限，无法保存二维码图片");
                        return;
                    }
                    DialogManager.getInstance().getClass();
                    DialogManager.showAlertOnMainThread(new MultiActionHandler(qRGeneratorActivity, 13), qRGeneratorActivity, "权限获取失败", "没有存储权限，将无法保存二维码图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                    return;
                }
                return;
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        QRGeneratorActivity qRGeneratorActivity = this.activity;
        qRGeneratorActivity.getClass();
        if (menuItem.getItemId() == R.id.action_save) {
            if (qRGeneratorActivity.binding.qrImage.getDrawable() == null) {
                AppUtils.showFadingToast(qRGeneratorActivity, "请先生成二维码");
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                qRGeneratorActivity.saveToGallery();
            } else if (ContextCompat.checkSelfPermission(qRGeneratorActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                qRGeneratorActivity.saveToGallery();
            } else {
                qRGeneratorActivity.logoPicker.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // Returns true for the save item even when only the toast was shown.
            return true;
        }
        if (menuItem.getItemId() != R.id.action_scan) {
            // Items other than save and scan return false, so the toolbar treats them as
            // unhandled.
            return false;
        }
        // Without camera permission a confirmation dialog comes first, and its choice goes to the
        // action handler with code 17 instead of scanning directly.
        if (ContextCompat.checkSelfPermission(qRGeneratorActivity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            DialogManager.getInstance().getClass();
            DialogManager.showAlertOnMainThread(new ActionHandler(qRGeneratorActivity, 17), qRGeneratorActivity, "权限申请", "扫描二维码需要使用相机权限，是否允许？", "允许", "取消", "", true);
        } else {
            qRGeneratorActivity.startActivityForResult(new Intent(qRGeneratorActivity.context, CaptureActivity.class), 100);
        }
        return true;
    }
}
