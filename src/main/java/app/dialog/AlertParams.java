package app.dialog;

import android.content.DialogInterface;

/**
 * Settings an AlertDialogBuilder applies when it creates its dialog: message, cancelable, dismiss
 * listener, and a plain or single-choice item list.
 */
public final class AlertParams {
    public CharSequence message;
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener onDismissListener;
    public CharSequence[] items;
    /** Click listener of a plain item list. */
    public DialogInterface.OnClickListener itemClickListener;
    /** Click listener of the items; for a plain list it is used when itemClickListener is null. */
    public DialogInterface.OnClickListener onClickListener;
    public int checkedItem = -1;
    public boolean isSingleChoice;
}
