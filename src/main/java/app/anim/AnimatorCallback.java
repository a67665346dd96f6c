package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageButton;

import app.home.HomepageFragment;

import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;
import android.view.View;

/**
 * Acts when an animation ends. Kind 2: the teleprompter text has scrolled to its end, so the
 * floating service stops scrolling. Kind 5: the homepage filter button has faded out and is hidden.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimatorCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 2:
                ((ZalvalixFloatingService) this.target).stopScrolling();
                return;
            default:
                ((ImageButton) ((HomepageFragment) this.target).binding.button).setVisibility(View.GONE);
                return;
        }
    }
}
