package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Buttons of a confirmation dialog shown by a fragment. Kind 9 (the image page's "permission
 * refused" dialog): "去设置" opens this app's page in the system settings. The other buttons only
 * close the dialog.
 */
public final class DialogActionCallback implements app.ui3.DialogActionCallback {
    public final Object target;
    public final int kind;

    public DialogActionCallback(Object target, int kind) {
        this.target = target;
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
        Context context = ((Fragment) this.target).requireContext();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
