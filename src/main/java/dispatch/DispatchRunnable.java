package dispatch;

import hybrid.AbstractDialogHandler;

/**
 * Run on a sign-in dialog's activity thread. Kind 4: the page has reported its result code
 * (DialogChromeClient.onJsPrompt), so the dialog closes.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((AbstractDialogHandler) target).dismiss();
                return;
            default:
                return;
        }
    }
}
