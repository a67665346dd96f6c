package app.actions;

import app.ui3.DialogActionCallback;

import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;

/**
 * Answer of a permission explanation dialog. Kind 7: the medicine analysis camera request, whose
 * result goes to galleryLauncher's handler (it goes on to the storage request).
 */
public final class ConfirmAction implements DialogActionCallback {
    public final int kind;
    public final Object target;

    public ConfirmAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onPositiveClick() {
        switch (this.kind) {
            case 7:
                ((MedicineAnalysisActivity) this.target).galleryLauncher.launch("android.permission.CAMERA");
                return;
            default:
                return;
        }
    }
}
