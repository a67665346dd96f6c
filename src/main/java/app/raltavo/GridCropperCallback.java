/*
 * Receives two kinds of results for the grid cropper screen: a grid size picked from the options
 * sheet, and the outcome of a storage permission request. A picked size updates the activity's
 * gridSize, chip and cell-count label, then redraws the preview. A granted permission goes
 * straight to saving the tiles, while a denial leads to a settings dialog or a toast.
 */
package app.raltavo;

import android.os.Build;
import android.widget.TextView;

import app.permission.PermissionChecker;
import app.result.ActivityResultListener;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import callbacks.ResponseDispatcher;
import app.ui3.DialogManager;
import app.util.AppUtils;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.functions.gridCropper.GridCropperActivity;

public final class GridCropperCallback implements ActivityResultListener, OptionSelectListener {
    public final GridCropperActivity activity;

    public GridCropperCallback(GridCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(OptionItem item) {
        GridCropperActivity gridActivity = this.activity;
        String value = item.title;
        // Only the first character of the title is parsed, so "4x4" gives gridSize 4 and the label
        // reads "4x4为16格"; only single-digit sizes can be read this way.
        gridActivity.gridSize = Integer.parseInt(value.substring(0, 1));
        ((Chip) gridActivity.binding.chip).setText(value);
        ((TextView) gridActivity.binding.sizeText).setText(value + "为" + (gridActivity.gridSize * gridActivity.gridSize) + "格");
        gridActivity.drawGridPreview();
    }

    @Override
    public void onActivityResult(Object result) {
        Boolean granted = (Boolean) result;
        GridCropperActivity gridActivity = this.activity;
        if (granted) {
            gridActivity.saveGridTiles();
            return;
        }
        // Below API 23 a denial does nothing further.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When shouldShowRationale is false, the alert offers a way to settings, and its
            // answer goes to a ResponseDispatcher with code 17; otherwise only a toast is shown.
            if (!PermissionChecker.shouldShowRationale(gridActivity)) {
                DialogManager.getInstance().showAlertOnMainThread(new ResponseDispatcher(gridActivity, 17), gridActivity, "权限获取失败", "没有存储权限，将无法保存裁剪后的图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
            } else {
                AppUtils.showFadingToast(gridActivity.context, "未授予存储权限，无法保存裁剪后的图片");
            }
        }
    }
}
