/*
 * Runnable that shows the error state of the GoldReserveFragment held in the dispatcher's target
 * field. The kind code is stored, but both switch branches call showError, so every kind acts the
 * same.
 */
package app.dispatch7;

import app.callback3.CallbackDispatcher;

public final class FragmentRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher target;

    public FragmentRunnable(CallbackDispatcher callbackDispatcher, int i) {
        this.kind = i;
        this.target = callbackDispatcher;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((GoldReserveFragment) this.target.target).showError();
                break;
            default:
                ((GoldReserveFragment) this.target.target).showError();
                break;
        }
    }
}
