/*
 * Clears shared dialog state when a dialog closes, with mode choosing what to clear. Modes 0 and 1
 * null DialogManager.inputDialog or mainDialog, only when the dismissed dialog is the one stored
 * there. Modes 2 and 3 reset ActivityUtil.dialogShowing, and other modes do nothing.
 */
package app.ui3;

import android.content.DialogInterface;

import app.util.ActivityUtil;

public final class DismissClearListener implements DialogInterface.OnDismissListener {

    public final int mode;

    public DismissClearListener(int mode) {
        this.mode = mode;
    }

    private void onDismissNoop(DialogInterface dialogInterface) {
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        int i = this.mode;
        // The identity checks keep a newer dialog that has replaced this one in the shared field.
        if (i == 0) {
            if (dialog == DialogManager.inputDialog) {
                DialogManager.inputDialog = null;
            }
        } else if (i == 1) {
            if (dialog == DialogManager.mainDialog) {
                DialogManager.mainDialog = null;
            }
        } else if (i == 2) {
            ActivityUtil.dialogShowing = false;
        } else if (i == 3) {
            ActivityUtil.dialogShowing = false;
        }
    }
}
