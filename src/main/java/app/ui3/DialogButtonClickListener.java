/*
 * Maps a dialog button press to a DialogController method using the which value fixed at
 * construction, not the one the dialog passes: 0 calls onConfirm, 1 calls onCancelClick, and any
 * other value calls onNeutral.
 */
package app.ui3;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final DialogController owner;
    public final int which;

    public DialogButtonClickListener(DialogController owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.which) {
            case 0:
                this.owner.onConfirm();
                break;
            case 1:
                this.owner.onCancelClick();
                break;
            default:
                this.owner.onNeutral();
                break;
        }
    }

}
