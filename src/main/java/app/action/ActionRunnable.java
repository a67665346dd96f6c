package app.action;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ui3.DialogActionCallback;

import com.elderex.toolbox.functions.imageinfo.ImageInfoActivity;
import com.elderex.toolbox.functions.watermark.WatermarkActivity;
import com.elderex.toolbox.user.rechargeActivity;

/**
 * The confirm action of a dialog; kind tells which screen's dialog the instance serves, and target
 * is that screen.
 * Kind 6: the recharge page's offer to join the lifetime members' group; "加入" opens it.
 * Kind 16: the image info page's storage permission request; "授予" asks for the permission.
 * Kind 26: the watermark page's denied storage permission; "去设置" opens the app's system details page.
 */
public final class ActionRunnable implements DialogActionCallback {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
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
        switch (this.kind) {
            case 6:
                rechargeActivity.handleMenuAction((rechargeActivity) this.target);
                return;
            case 16:
                // The result comes back to the page's permission handler, which saves on success.
                ((ImageInfoActivity) this.target).folderLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 26: {
                WatermarkActivity watermarkActivity = (WatermarkActivity) this.target;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", watermarkActivity.getPackageName(), null));
                watermarkActivity.startActivity(intent);
                return;
            }
            default:
        }
    }
}
