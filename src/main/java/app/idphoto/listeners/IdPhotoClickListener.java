/*
 * Handles clicks on the ID-photo screen, with one listener instance per button and the action code
 * choosing what happens. Each branch reads or drives the shared activity. It can re-offer image
 * selection, close the screen, open a single-image picker, start the camera path, or forward the
 * chosen image to the configuration screen. The re-select and forward actions read the activity's
 * selected image URI and do nothing while it is null.
 */
package app.idphoto.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.callback4.MultiCallback;
import app.image.DialogBuilder;
import app.toolbox.upload.ToolboxCallbackHolder;
import app.ui3.DialogManager;

import com.elderex.toolbox.functions.idphoto.IdPhotoActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;

import app.permission.PermissionChecker;

public final class IdPhotoClickListener implements View.OnClickListener {
    public final IdPhotoActivity activity;
    /**
     * Codes 0 to 3 have their own branches; any other value takes the default branch, which opens
     * the configuration screen.
     */
    public final int action;

    public IdPhotoClickListener(IdPhotoActivity idPhotoActivity, int action) {
        this.action = action;
        this.activity = idPhotoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IdPhotoActivity idPhotoActivity = this.activity;
        switch (this.action) {
            case 0:
                // Re-selection is only offered once an image exists; the alert offers album,
                // camera and cancel buttons, and the multi-callback receives the choice.
                if (idPhotoActivity.selectedImageUri != null) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    MultiCallback multiCallback = new MultiCallback(idPhotoActivity, 24);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(multiCallback, idPhotoActivity, "重新选择图片", "请选择获取图片的方式", "从相册选取", "拍照", "取消", false);
                    return;
                }
                return;
            case 1:
                idPhotoActivity.finish();
                return;
            case 2:
                idPhotoActivity.getClass();
                DialogBuilder dialogBuilder = new DialogBuilder(idPhotoActivity);
                // The picker is configured before build(), and setMaxCount(1) limits the selection
                // to one image.
                dialogBuilder.mode = 1;
                dialogBuilder.type = 0;
                dialogBuilder.setMaxCount(1);
                dialogBuilder.listener = new ToolboxCallbackHolder(idPhotoActivity, 26);
                dialogBuilder.build().show();
                return;
            case 3:
                idPhotoActivity.getClass();
                // Without the camera grant, the permission string is passed to the activity's
                // pickDocumentLauncher, which handles the request. With the grant already held,
                // capture proceeds straight away.
                if (PermissionChecker.checkSelfPermission(idPhotoActivity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    idPhotoActivity.pickDocumentLauncher.launch("android.permission.CAMERA");
                    return;
                } else {
                    idPhotoActivity.checkPermissionAndCapture();
                    return;
                }
            default:
                if (idPhotoActivity.selectedImageUri != null) {
                    // The URI travels as a string extra under "imageUri", so the receiving screen
                    // must parse it back.
                    Intent intent = new Intent(idPhotoActivity, IdPhotoConfigActivity.class);
                    intent.putExtra("imageUri", idPhotoActivity.selectedImageUri.toString());
                    idPhotoActivity.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
