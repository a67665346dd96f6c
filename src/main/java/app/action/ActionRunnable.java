package app.action;

import app.ui3.DialogActionCallback;

import com.elderex.toolbox.functions.imageinfo.ImageInfoActivity;
import com.elderex.toolbox.user.rechargeActivity;

/**
 * The confirm action of a dialog; kind tells which screen's dialog the instance serves, and target
 * is that screen.
 * Kind 6: the recharge page's offer to join the lifetime members' group; "加入" opens it.
 * Kind 16: the image info page's storage permission request; "授予" asks for the permission.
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
            default:
        }
    }
}
