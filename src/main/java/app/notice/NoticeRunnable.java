package app.notice;

import app.ui3.DialogManager;

/**
 * UI-thread notice after a background step; kind selects which. Kind 2 follows a finished icon
 * upload and closes the loading dialog.
 */
public final class NoticeRunnable implements Runnable {
    public final int kind;

    public NoticeRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            DialogManager.getInstance().dismissLoadingDialog();
        }
    }
}
