package app.taltario;

import app.cache2.ActionCallback;

/**
 * Both actions show the error state. owner.target must be a TaltaRioFragment, or the cast
 * throws ClassCastException.
 */
public final class RefreshRunnable implements Runnable {
    public final int action;
    public final ActionCallback owner;

    public RefreshRunnable(ActionCallback callback, int action) {
        this.action = action;
        this.owner = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ((TaltaRioFragment) this.owner.target).showError();
                break;
            default:
                ((TaltaRioFragment) this.owner.target).showError();
                break;
        }
    }
}
