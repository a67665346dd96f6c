/*
 * Handles clicks on the ID-photo configuration screen, with the action fixed by the kind given at
 * construction: kinds 0 to 2 regenerate the photo, kind 3 closes the activity, and any other kind
 * opens a one-item picker whose result goes to MultiTypeCallback branch 27.
 */
package app.idphoto.listeners;

import android.view.View;

import app.image.DialogBuilder;
import app.ui.callbacks.MultiTypeCallback;

import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;

public final class IdPhotoClickListener2 implements View.OnClickListener {
    public final int kind;
    public final IdPhotoConfigActivity activity;

    public IdPhotoClickListener2(IdPhotoConfigActivity idPhotoConfigActivity, int kind) {
        this.kind = kind;
        this.activity = idPhotoConfigActivity;
    }

    @Override
    public final void onClick(View view) {
        final int kind = this.kind;
        final IdPhotoConfigActivity idPhotoConfigActivity = this.activity;
        switch (kind) {
            case 0:
                idPhotoConfigActivity.generatePhoto();
                return;
            case 1:
                idPhotoConfigActivity.generatePhoto();
                return;
            case 2:
                idPhotoConfigActivity.generatePhoto();
                return;
            case 3:
                idPhotoConfigActivity.finish();
                return;
            default:
                idPhotoConfigActivity.getClass();
                // Any other kind, negative ones included, builds a picker with mode 1, type 0 and
                // room for one selection. The getClass() call above only throws if the activity is
                // null.
                DialogBuilder picker = new DialogBuilder(idPhotoConfigActivity);
                picker.mode = 1;
                picker.type = 0;
                picker.setMaxCount(1);
                picker.listener = new MultiTypeCallback(idPhotoConfigActivity, 27);
                picker.build().show();
        }
    }
}
