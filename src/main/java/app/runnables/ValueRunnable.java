package app.runnables;

import android.view.View;

/**
 * Hands an int value to its target on the thread it is posted to. Kind 22 flashes a view: the value
 * is its background colour (-1 is white). Kind 5 carries the TBS debug plugin's download percentage,
 * which nothing in the app shows; kind 4 likewise carries a website icon's upload percentage and
 * kind 1 a subscription image's (CallbackDispatcher in app.cache2).
 */
public final class ValueRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public ValueRunnable(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 22) {
            ((View) this.target).setBackgroundColor(this.value);
        }
    }
}
