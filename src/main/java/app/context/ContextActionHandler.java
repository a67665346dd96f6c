package app.context;

import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;

import app.ui3.DialogActionCallback;

/**
 * Buttons of the dialog that asks for the camera before taking a photo. Kind 7, the only one used,
 * has a torroRexActivity target: the positive button asks for the camera permission through the
 * activity's pickImageLauncher, whose result goes on to picking; the other buttons only close the
 * dialog.
 */
public final class ContextActionHandler implements DialogActionCallback {
    public final int kind;
    public final Object target;

    public ContextActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onPositiveClick() {
        ((torroRexActivity) this.target).pickImageLauncher.launch("android.permission.CAMERA");
    }
}
