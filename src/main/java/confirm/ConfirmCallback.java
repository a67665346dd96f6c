package confirm;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;

import com.elderex.toolbox.download.utils.taskDetailsActivity;
import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;

/**
 * Answers of confirm dialogs; kind picks the dialog and target is its activity. 4: removing a
 * download in taskDetailsActivity, the neutral button also deletes the file. 9 and 12: the camera
 * notice of imageEnhancementActivity and CalviRaRemovalActivity, whose granting asks for the camera
 * permission. 14: the storage refusal of VideoCompressorActivity, which opens the app's settings.
 * Cancel does nothing.
 */
public final class ConfirmCallback implements DialogActionCallback, DialogController {
    public final Object target;
    public final int kind;

    public ConfirmCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPositiveClick() {
        switch (this.kind) {
            case 9:
                // albumLauncher's result handler is the one that takes the photo.
                ((imageEnhancementActivity) this.target).albumLauncher.launch("android.permission.CAMERA");
                return;
            case 12:
                // storageLauncher's result handler is the one that takes the photo.
                ((CalviRaRemovalActivity) this.target).storageLauncher.launch("android.permission.CAMERA");
                return;
            case 14:
                VideoCompressorActivity activity = (VideoCompressorActivity) this.target;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
            default:
                taskDetailsActivity.removeTask((taskDetailsActivity) this.target, false);
                return;
        }
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onNeutralClick() {
        onNeutral();
    }

    @Override
    public final void onConfirm() {
        onPositiveClick();
    }

    @Override
    public final void onNeutral() {
        if (this.kind == 4) {
            taskDetailsActivity.removeTask((taskDetailsActivity) this.target, true);
        }
    }

    @Override
    public final void dismiss() {
    }

    @Override
    public final void onCancelClick() {
    }
}
