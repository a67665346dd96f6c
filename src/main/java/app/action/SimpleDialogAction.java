package app.action;

import app.ui3.DialogActionCallback;

/**
 * Dialog buttons that need no action of their own; kind tells which dialog the instance serves.
 * Kind 17: the plain OK dialog of DialogManager.showOkDialog, whose buttons only close it.
 * Kind 19: CreateShortcutActivity's notice that a shortcut name is needed, closed by its OK button.
 * Kind 21: torroRexActivity's "saved" notice, closed by its one OK button.
 */
public final class SimpleDialogAction implements DialogActionCallback {
    public final int kind;

    public SimpleDialogAction(int kind) {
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
    }
}
