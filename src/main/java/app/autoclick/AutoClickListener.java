package app.autoclick;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ui3.DialogActionCallback;

import com.elderex.toolbox.functions.autoclick.AutoClickActivity;

/**
 * Buttons of the overlay-permission dialog of AutoClickActivity: "去授权" opens the system page
 * where this app may draw over other apps; cancel and the third button only close the dialog.
 */
public final class AutoClickListener implements DialogActionCallback {
    public final Object host;

    public AutoClickListener(Object host) {
        this.host = host;
    }

    @Override
    public final void onNeutralClick() {
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onPositiveClick() {
        AutoClickActivity activity = (AutoClickActivity) this.host;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
