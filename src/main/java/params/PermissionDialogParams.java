package params;

import android.Manifest;

import com.elderex.toolbox.functions.quavetro.QuaveTroActivity;

import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;

import quavetro.WeatherMapCallback;

/**
 * The eye-care permission dialog of QuaveTroActivity. It carries whether the overlay and the
 * notification permission were held when the dialog opened; the positive button asks for the ones
 * that were not, and WeatherMapCallback receives the result with this object as its target.
 */
public final class PermissionDialogParams implements DialogActionCallback {
    public final int kind;
    public QuaveTroActivity target;
    public boolean alertPermission;
    public boolean notificationPermission;

    public PermissionDialogParams(int kind) {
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
        DialogManager request = new DialogManager(this.target);
        if (!this.alertPermission) {
            request.addPermission(Manifest.permission.SYSTEM_ALERT_WINDOW);
        }
        if (!this.notificationPermission) {
            request.addPermission(Manifest.permission.POST_NOTIFICATIONS);
        }
        request.requestPermissions(new WeatherMapCallback(this));
    }
}
