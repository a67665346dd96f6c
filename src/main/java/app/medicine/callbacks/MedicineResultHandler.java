/*
 * Receives activity results and toolbar menu clicks for the medicine-analysis screen, with kind
 * choosing which result is expected. The results chain into one flow: a granted camera permission
 * (kind 2) asks for storage permission, a granted storage permission (any kind other than 1 and 2)
 * launches the camera, and a successful photo (kind 1) stores the photo's URI and starts
 * recognition. A denial on Android M or later shows a go-to-settings dialog when the permission
 * check still fails, otherwise a short toast. Menu clicks are forwarded as clicks on the save or
 * screenshot card.
 */
package app.medicine.callbacks;

import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import androidx.cardview.widget.CardView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;

import java.io.File;

import app.dispatch3.ActionHandler;
import app.dispatch3.Dispatcher;
import app.permission.PermissionChecker;
import app.ui3.DialogManager;
import app.util.AppUtils;
import androidx.activity.result.ActivityResultCallback;

public final class MedicineResultHandler implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, ActivityResultCallback {
    public final int kind;

    public final MedicineAnalysisActivity activity;

    public MedicineResultHandler(MedicineAnalysisActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        // The result must be a Boolean; a null would throw when unboxed below.
        Boolean bool = (Boolean) result;
        MedicineAnalysisActivity medicineAnalysisActivity = this.activity;
        // kind 1: photo taken, kind 2: camera permission result, otherwise storage permission result
        switch (kind) {
            case 1:
                medicineAnalysisActivity.getClass();
                if (bool.booleanValue()) {
                    File file = medicineAnalysisActivity.photoFile;
                    // A true result with no photoFile set is ignored, so recognition does not
                    // start.
                    if (file != null) {
                        // Uri.fromFile yields a file-scheme URI pointing at the saved photo.
                        medicineAnalysisActivity.photoUri = Uri.fromFile(file);
                        medicineAnalysisActivity.startRecognition();
                    }
                }
                return;
            case 2:
                medicineAnalysisActivity.getClass();
                if (bool.booleanValue()) {
                    medicineAnalysisActivity.requestStoragePermission();
                    return;
                }
                // Below Android M a denial does nothing further here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionChecker.hasCameraPermission(medicineAnalysisActivity)) {
                        DialogManager dialogManager = DialogManager.getInstance();
                        // ActionHandler kind 8 is the settings dialog's confirm action.
                        ActionHandler runnable = new ActionHandler(medicineAnalysisActivity, 8);
                        dialogManager.getClass();
                        DialogManager.showAlertOnMainThread(runnable, medicineAnalysisActivity, "权限获取失败", "没有相机权限，将无法拍照。请在系统设置中开启相机权限。", "去设置", "取消", "", true);
                    } else {
                        AppUtils.showFadingToast(medicineAnalysisActivity.self, "需要相机权限才能拍照");
                    }
                }
                return;
            default:
                medicineAnalysisActivity.getClass();
                if (bool.booleanValue()) {
                    medicineAnalysisActivity.launchCamera();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionChecker.hasStoragePermission(medicineAnalysisActivity)) {
                        DialogManager dialogManager2 = DialogManager.getInstance();
                        // Dispatcher kind 7 is the confirm action for the storage settings dialog.
                        Dispatcher runnable2 = new Dispatcher(medicineAnalysisActivity, 7);
                        dialogManager2.getClass();
                        DialogManager.showAlertOnMainThread(runnable2, medicineAnalysisActivity, "权限获取失败", "没有存储权限，将无法保存拍摄的照片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
                    } else {
                        AppUtils.showFadingToast(medicineAnalysisActivity.self, "需要存储权限才能保存照片");
                    }
                }
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MedicineAnalysisActivity medicineAnalysisActivity = this.activity;
        medicineAnalysisActivity.getClass();
        // Any item other than menu_save is treated as the screenshot item.
        if (menuItem.getItemId() == R.id.menu_save) {
            ((CardView) medicineAnalysisActivity.binding.saveCard).performClick();
            // Both branches return false after forwarding the click.
            return false;
        }
        ((CardView) medicineAnalysisActivity.binding.screenshotCard).performClick();
        return false;
    }
}
