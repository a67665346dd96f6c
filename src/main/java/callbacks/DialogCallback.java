package callbacks;

import app.ui3.DialogActionCallback;

import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;

/**
 * Buttons of a confirm dialog; kind tells which dialog the instance serves.
 * 6: imageEnhancementActivity's storage permission request, whose confirm button asks for the
 * permission; 27: VoiceToText's wrong-format notice, whose only button just closes it.
 */
public final class DialogCallback implements DialogActionCallback {
    public final int kind;
    public final Object target;

    public DialogCallback(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public DialogCallback(Object target, int kind) {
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
        switch (this.kind) {
            case 6:
                ((imageEnhancementActivity) this.target).permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            default:
                return;
        }
    }
}
