/*
 * Handles clicks on the medicine-analysis screen, with kind choosing the action: 0 closes the
 * activity, 1 opens an image picker limited to one image, and any other kind starts the camera
 * flow. Kinds other than 0 first check the user session and, when it has run out, hand off to the
 * expired-session handler and stop. In the camera flow a missing camera permission brings up an
 * explanation dialog whose confirm action is ConfirmAction kind 7; with the permission held, the
 * activity asks for storage permission, whose grant MedicineResultHandler turns into a camera
 * launch.
 */
package app.medicine.callbacks;

import android.content.pm.PackageManager;
import android.view.View;

import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;

import app.actions.ConfirmAction;
import app.image.DialogBuilder;
import app.media.CallbackDispatcher;
import app.checks.Preconditions;
import app.ui3.DialogManager;
import app.util.UserSession;
import androidx.core.content.ContextCompat;

public final class MedicineClickListener implements View.OnClickListener {
    public final int kind;

    public final MedicineAnalysisActivity activity;

    public MedicineClickListener(MedicineAnalysisActivity medicineAnalysisActivity, int kind) {
        this.kind = kind;
        this.activity = medicineAnalysisActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MedicineAnalysisActivity medicineAnalysisActivity = this.activity;
        switch (i) {
            case 0:
                medicineAnalysisActivity.finish();
                return;
            case 1:
                medicineAnalysisActivity.getClass();
                // An expiry time equal to the current time already counts as expired.
                if (UserSession.getExpiryTime() <= System.currentTimeMillis()) {
                    Preconditions.handleExpiredSession(medicineAnalysisActivity.self);
                    return;
                }
                DialogBuilder dialogBuilder = new DialogBuilder(medicineAnalysisActivity);
                dialogBuilder.mode = 1;
                dialogBuilder.type = 0;
                dialogBuilder.setMaxCount(1);
                // The picker's listener is CallbackDispatcher kind 7 bound to this activity.
                dialogBuilder.listener = new CallbackDispatcher(medicineAnalysisActivity, 7);
                dialogBuilder.build().show();
                return;
            default:
                medicineAnalysisActivity.getClass();
                if (UserSession.getExpiryTime() <= System.currentTimeMillis()) {
                    Preconditions.handleExpiredSession(medicineAnalysisActivity.self);
                    return;
                } else if (ContextCompat.checkSelfPermission(medicineAnalysisActivity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ConfirmAction runnable = new ConfirmAction(medicineAnalysisActivity, 7);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(runnable, medicineAnalysisActivity, "相机权限申请", "需要使用相机权限来拍摄药品照片，以便进行药品识别分析。请允许使用相机权限。", "确定", "取消", "", true);
                    return;
                } else {
                    medicineAnalysisActivity.requestStoragePermission();
                    return;
                }
        }
    }
}
