package app.ui3;

import android.content.DialogInterface;

/**
 * Mode 0 and every other mode behave the same.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final DialogActionCallback callback;
    public final int mode;

    public DialogActionListener(DialogActionCallback dialogActionCallback, int mode) {
        this.mode = mode;
        this.callback = dialogActionCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                DialogActionCallback dialogActionCallback = this.callback;
                // -3, -2 and -1 are DialogInterface.BUTTON_NEUTRAL, BUTTON_NEGATIVE and
                // BUTTON_POSITIVE. With a null callback or any other which value, the click is
                // ignored.
                if (which == -3) {
                    if (dialogActionCallback != null) {
                        dialogActionCallback.onNeutralClick();
                        return;
                    }
                    return;
                } else if (which == -2) {
                    if (dialogActionCallback != null) {
                        dialogActionCallback.onNegativeClick();
                        return;
                    }
                    return;
                } else if (which == -1 && dialogActionCallback != null) {
                    dialogActionCallback.onPositiveClick();
                    return;
                } else {
                    return;
                }
            default:
                DialogActionCallback dialogActionCallback2 = this.callback;
                if (which == -3) {
                    if (dialogActionCallback2 != null) {
                        dialogActionCallback2.onNeutralClick();
                        return;
                    }
                    return;
                } else if (which == -2) {
                    if (dialogActionCallback2 != null) {
                        dialogActionCallback2.onNegativeClick();
                        return;
                    }
                    return;
                } else if (which == -1 && dialogActionCallback2 != null) {
                    dialogActionCallback2.onPositiveClick();
                    return;
                } else {
                    return;
                }
        }
    }

}
