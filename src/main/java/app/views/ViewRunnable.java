package app.views;

import android.graphics.Color;
import android.view.View;

/** Kind 1: ends the flashing that kind-22 ValueRunnables give the view by clearing its background colour. */
public final class ViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.setBackgroundColor(Color.TRANSPARENT);
    }
}
