/*
 * Builds and shows a confirmation alert from fields captured at construction, replacing the dialog
 * that DialogManager currently tracks as its main one. run first dismisses the previous main
 * dialog and then fills the builder's params. It adds only the buttons whose labels are non-empty,
 * and wires all of them to one DialogActionListener that forwards the pressed button to the
 * callback. The result of show is stored in DialogManager.mainDialog, where a mode 1
 * DismissClearListener can recognise it and clear it when this dialog closes.
 */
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

    public BuildConfirmDialogRunnable(DialogActionCallback callback, Context context, String title, String message, String positiveText, String negativeText, String neutralText, boolean cancelable) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.callback = callback;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.neutralText = neutralText;
    }

    @Override
    public final void run() {
        // This runs before the new dialog is stored, so the call acts on the earlier main dialog
        // and not on this one.
        DialogManager.dismissMainDialog();
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.context, 0);
        // setTitle returns the builder, whose params object then receives the message and
        // cancelable flag directly.
        AlertParams alertParams = alertDialogBuilder.setTitle(this.title).params;
        alertParams.message = this.message;
        alertParams.cancelable = this.cancelable;
        // One listener serves all three buttons and tells them apart by the which value the dialog
        // passes to it.
        DialogActionListener dialogActionListener = new DialogActionListener(this.callback, 1);
        String positiveText = this.positiveText;
        // A null or empty label leaves that button out; for example, neutralText "" gives a dialog
        // with at most two buttons.
        if (positiveText != null && !positiveText.isEmpty()) {
            alertDialogBuilder.setPositiveButton(positiveText, dialogActionListener);
        }
        String negativeText = this.negativeText;
        if (negativeText != null && !negativeText.isEmpty()) {
            alertDialogBuilder.setNegativeButton(negativeText, dialogActionListener);
        }
        String neutralText = this.neutralText;
        if (neutralText != null && !neutralText.isEmpty()) {
            alertDialogBuilder.setNeutralButton(neutralText, dialogActionListener);
        }
        // Mode 1 clears DialogManager.mainDialog only if it still refers to this dialog, so a
        // newer dialog stored there is kept.
        DismissClearListener dismissClearListener = new DismissClearListener(1);
        alertDialogBuilder.params.onDismissListener = dismissClearListener;
        DialogManager.mainDialog = alertDialogBuilder.show();
    }
}
