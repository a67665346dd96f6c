/*
 * Forwards alert-dialog button presses to a DialogActionCallback, choosing the method from the
 * which value that the dialog reports. BUTTON_NEUTRAL calls onNeutralClick, BUTTON_NEGATIVE calls
 * onNegativeClick and BUTTON_POSITIVE calls onPositiveClick. The mode field selects a branch of
 * the switch, but the mode 0 branch and the default branch apply the same mapping. One instance
 * can be shared by all buttons of a dialog, as the confirmation dialog does.
 */
package app.ui3;

import android.content.DialogInterface;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final DialogActionCallback callback;
    public final int mode;

    public DialogActionListener(DialogActionCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode values other than 0, such as the 1 used for confirmation dialogs, fall to the
        // default branch.
        switch (this.mode) {
            case 0:
                DialogActionCallback dialogActionCallback = this.callback;
                // With a null callback or any other which value, the click is ignored.
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    if (dialogActionCallback != null) {
                        dialogActionCallback.onNeutralClick();
                        return;
                    }
                    return;
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (dialogActionCallback != null) {
                        dialogActionCallback.onNegativeClick();
                        return;
                    }
                    return;
                } else if (which == DialogInterface.BUTTON_POSITIVE && dialogActionCallback != null) {
                    dialogActionCallback.onPositiveClick();
                    return;
                } else {
                    return;
                }
            default:
                // This is the same mapping as case 0. A null callback, or a which value that is
                // not a button constant, such as a list item index of 0 or more, returns without
                // any call.
                DialogActionCallback dialogActionCallback2 = this.callback;
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    if (dialogActionCallback2 != null) {
                        dialogActionCallback2.onNeutralClick();
                        return;
                    }
                    return;
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (dialogActionCallback2 != null) {
                        dialogActionCallback2.onNegativeClick();
                        return;
                    }
                    return;
                } else if (which == DialogInterface.BUTTON_POSITIVE && dialogActionCallback2 != null) {
                    dialogActionCallback2.onPositiveClick();
                    return;
                } else {
                    return;
                }
        }
    }

}
