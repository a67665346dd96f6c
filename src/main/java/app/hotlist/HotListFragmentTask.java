/*
 * A Runnable that puts a HotListFragment into its error state by calling showError on the fragment
 * stored as its ActionCallback's target; the mode value does not change the outcome.
 */
package app.hotlist;

import app.cache2.ActionCallback;

public final class HotListFragmentTask implements Runnable {
    public final int mode;
    public final ActionCallback callback;

    public HotListFragmentTask(ActionCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // every mode shows the error view of the fragment
        switch (this.mode) {
            case 0:
                ((HotListFragment) this.callback.target).showError();
                return;
            default:
                ((HotListFragment) this.callback.target).showError();
                return;
        }
    }
}
