package app.ui3;

import android.content.Context;

import app.dialog.AlertParams;
import app.dialog.AlertDialogBuilder;

/**
 * Shows a confirmation dialog. At most one is tracked in DialogManager.mainDialog at a time.
 */
public final class BuildConfirmDialogRunnable implements Runnable {

    public final String title;
    public final String message;
    public final String positiveText;
    public final String negativeText;
    public final String neutralText;
    public final boolean cancelable;
    public final DialogActionCallback callback;
    public final Context context;

    public BuildConfirmDialogRunnable(DialogActionCallback dialogActionCallback, Context context, String str, String str2, String str3, String str4, String str5, boolean z) {
        this.context = context;
        this.title = str;
        this.message = str2;
        this.cancelable = z;
        this.callback = dialogActionCallback;
        this.positiveText = str3;
        this.negativeText = str4;
        this.neutralText = str5;
    }

    @Override
    public final void run() {
        // The previous main dialog is closed before a new one is built.
        DialogManager.dismissMainDialog();
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.context, 0);
        AlertParams alertParams = alertDialogBuilder.setTitle(this.title).params;
        alertParams.message = this.message;
        alertParams.cancelable = this.cancelable;
        DialogActionListener dialogActionListener = new DialogActionListener(this.callback, 1);
        // A button is added only when its text is non-null and non-empty. All buttons share one
        // listener, which dispatches on which.
        String str = this.positiveText;
        if (str != null && !str.isEmpty()) {
            alertDialogBuilder.setPositiveButton(str, dialogActionListener);
        }
        String str2 = this.negativeText;
        if (str2 != null && !str2.isEmpty()) {
            alertDialogBuilder.setNegativeButton(str2, dialogActionListener);
        }
        String str3 = this.neutralText;
        if (str3 != null && !str3.isEmpty()) {
            alertDialogBuilder.setNeutralButton(str3, dialogActionListener);
        }
        // On dismiss, mainDialog is cleared only while it still holds this dialog, so a
        // replacement stored later survives.
        DismissClearListener dismissClearListener = new DismissClearListener(1);
        alertDialogBuilder.params.onDismissListener = dismissClearListener;
        DialogManager.mainDialog = alertDialogBuilder.show();
    }
}
