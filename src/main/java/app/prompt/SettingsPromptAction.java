package app.prompt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.ui3.DialogActionCallback;

/**
 * Buttons of the "permission refused" dialog: "去设置" opens this app's page in the system
 * settings, where the permission can be granted; the other buttons only close the dialog.
 */
public final class SettingsPromptAction implements DialogActionCallback {
    public final Activity activity;
    public final int kind;

    public SettingsPromptAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onPositiveClick() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
