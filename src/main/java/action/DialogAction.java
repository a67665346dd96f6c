package action;

import app.ui3.DialogActionCallback;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.elderex.toolbox.browse.urlBrowseActivity;

/**
 * Buttons of a confirmation dialog, chosen by kind. Kind 22: "去设置" on the storage permission
 * question of the browser opens the app's system settings page.
 */
public final class DialogAction implements DialogActionCallback {
    public final Object target;
    public final int kind;

    public DialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPositiveClick() {
        switch (this.kind) {
            case 22:
                urlBrowseActivity activity = (urlBrowseActivity) this.target;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                break;
        }
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
    }
}
