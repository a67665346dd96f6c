package app.idphoto.listeners;

import android.view.View;

import app.image.DialogBuilder;
import app.ui.callbacks.MultiTypeCallback;

import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;

/**
 * Click handler for the ID-photo screen. The selector given at construction decides the action.
 */
public final class IdPhotoClickListener2 implements View.OnClickListener {
    public final int such;
    public final IdPhotoConfigActivity activity;

    public IdPhotoClickListener2(IdPhotoConfigActivity idPhotoConfigActivity, int i) {
        this.such = i;
        this.activity = idPhotoConfigActivity;
    }

    @Override
    public final void onClick(View view) {
        final int n = this.such;
        final IdPhotoConfigActivity idPhotoConfigActivity = this.activity;
        switch (n) {
            // Branches 0 to 2 all call generatePhoto(), so each retry button, including the
            // snackbar action from TaskRunnable branch 0, starts a new generation.
            case 0:
                final int i = IdPhotoConfigActivity.DEFAULT_CODE;
                idPhotoConfigActivity.generatePhoto();
                return;
            case 1:
                final int i2 = IdPhotoConfigActivity.DEFAULT_CODE;
                idPhotoConfigActivity.generatePhoto();
                return;
            case 2:
                final int i3 = IdPhotoConfigActivity.DEFAULT_CODE;
                idPhotoConfigActivity.generatePhoto();
                return;
            case 3:
                final int i4 = IdPhotoConfigActivity.DEFAULT_CODE;
                idPhotoConfigActivity.finish();
                return;
            // Any selector other than 0 to 3 opens the image picker.
            default:
                final int i5 = IdPhotoConfigActivity.DEFAULT_CODE;
                idPhotoConfigActivity.getClass();
                DialogBuilder selectedImageCallback = new DialogBuilder(idPhotoConfigActivity);
                // Allows a single image: the field is zeroed first, then the count is set through
                // setMaxCount(1).
                selectedImageCallback.mode = 1;
                selectedImageCallback.type = 0;
                selectedImageCallback.setMaxCount(1);
                // The picked image comes back through MultiTypeCallback with selector 27.
                selectedImageCallback.listener = new MultiTypeCallback(idPhotoConfigActivity, 27);
                selectedImageCallback.build().show();
        }
    }
}
