package app.fastscroll;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Whether the fast scroller's views are shown; view is the list they sit on. Showing slides and
 * fades them in; FastScrollTask action 0 fades them out again.
 */
public final class FadeState {
    public static final Interpolator interpolator = new FastOutLinearInInterpolator();
    public static final Interpolator showInterpolator = new LinearOutSlowInInterpolator();

    public final View view;
    /** True while the views are shown, so the next fade-out has something to hide. */
    public boolean pending;

    public FadeState(View view) {
        this.view = view;
    }

    public void show(View thumb, View track) {
        if (this.pending) {
            return;
        }
        this.pending = true;
        thumb.animate().alpha(1.0f).translationX(0.0f).setDuration(150L).setInterpolator(showInterpolator).start();
        track.animate().alpha(1.0f).translationX(0.0f).setDuration(150L).setInterpolator(showInterpolator).start();
    }
}
