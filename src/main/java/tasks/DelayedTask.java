package tasks;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts an animation on a view once its delay has passed; posted by the fading toast.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final View view;
    public final Animation animation;

    public DelayedTask(int kind, View view, Animation animation) {
        this.kind = kind;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        this.view.startAnimation(this.animation);
    }
}
