/*
 * Receives two kinds of results for the solid-color maker activity: a Boolean permission result
 * and a color chosen in the picker dialog. A grant saves the image at once. A denial leads, from
 * Android 6.0 on, to either an alert offering to open settings or a short toast. A picked color is
 * stored on the activity and painted onto both preview views.
 */
package app.toolbox.colormaker;

import app.dispatch3.Dispatcher;
import app.ui3.DialogManager;
import app.permission.PermissionChecker;
import app.result.ActivityResultListener;
import app.util.AppUtils;

import android.os.Build;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.functions.solidColorMaker.SolidColorMakerActivity;

import me.talrezo.colorpickerdialog.interfaces.OnColorPickedListener;

public final class ColorMakerResultListener implements ActivityResultListener, OnColorPickedListener {
    public final SolidColorMakerActivity activity;

    public ColorMakerResultListener(SolidColorMakerActivity solidColorMakerActivity) {
        this.activity = solidColorMakerActivity;
    }

    @Override // app.result.ActivityResultListener
    public void onActivityResult(Object result) {
        // The result is cast to Boolean and then unboxed, so a null or non-Boolean result throws
        // instead of being treated as a denial.
        Boolean isGranted = (Boolean) result;
        SolidColorMakerActivity solidColorMakerActivity = this.activity;
        if (isGranted.booleanValue()) {
            solidColorMakerActivity.saveImage();
            return;
        }
        // Below API 23 (M) a denial ends here with no dialog or toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If hasStoragePermission reports false, an alert with "去设置" and "取消" buttons is shown
            // on the main thread and handled by a Dispatcher with code 2. If it reports true, only
            // a fading toast says the image can't be saved.
            if (!PermissionChecker.hasStoragePermission(solidColorMakerActivity)) {
                DialogManager dialogManager = DialogManager.getInstance();
                Dispatcher dispatcher = new Dispatcher(solidColorMakerActivity, 2);
                dialogManager.getClass();
                DialogManager.showAlertOnMainThread(dispatcher, solidColorMakerActivity, "权限获取失败", "没有存储权限，将无法保存生成的图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
            } else {
                AppUtils.showFadingToast(solidColorMakerActivity.self, "未授予存储权限，无法保存生成的图片");
            }
        }
    }

    @Override
    public void onColorPicked(Object picker, int color) {
        SolidColorMakerActivity solidColorMakerActivity = this.activity;
        // Storing the color on the activity matters because the click listener seeds the next
        // picker from activity.color, so the dialog reopens at the last chosen color.
        solidColorMakerActivity.color = color;
        ((View) solidColorMakerActivity.binding.secondary).setBackgroundColor(color);
        ((ShapeableImageView) solidColorMakerActivity.binding.primary).setBackgroundColor(color);
    }
}
