package app.runnables;

import android.view.View;

import app.ui3.DialogManager;

/**
 * Hands an int value to its target on the thread it is posted to. Kind 22 flashes a view: the value
 * is its background colour (-1 is white). Kind 5 carries the TBS debug plugin's download percentage,
 * which nothing in the app shows. Kind 4 shows a website icon's upload percentage and kind 1 a
 * subscription image's (CallbackDispatcher in app.cache2) in the upload's loading dialog.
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
        } else if (this.kind == 1 || this.kind == 4) {
            DialogManager.getInstance().setLoadingMessage("正在上传... " + this.value + "%");
        }
    }
}
