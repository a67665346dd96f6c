/*
 * Acts only when the finger-roulette pulse set ends (kind 0). It picks a random winner among the
 * ripples, fades out the others and leaves just the winner in the list. The cancel, repeat and
 * start callbacks do nothing for any kind, and other kinds only cast the owner to EvaporateState
 * when the animation ends.
 */
package app.nav;

import android.animation.Animator;

import textstate.EvaporateState;

import com.elderex.toolbox.functions.Noise.RippleView;
import com.elderex.toolbox.functions.fingerroulette.FingerRouletteActivity;

import java.util.Iterator;

public final class RouletteAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object owner;

    public RouletteAnimatorListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void clearSelection(Animator animator) {
    }

    private final void dismissPopup(Animator animator) {
    }

    private final void flashHighlight(Animator animator) {
    }

    private final void hideOverlay(Animator animator) {
    }

    private final void resetProgress(Animator animator) {
    }

    private final void stopPulse(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                FingerRouletteActivity fingerRouletteActivity = (FingerRouletteActivity) this.owner;
                // With no ripples, nothing is picked and isLocked is left unchanged.
                if (!fingerRouletteActivity.ripples.isEmpty()) {
                    // pick one ripple at random and fade out all the others
                    fingerRouletteActivity.isLocked = true;
                    // Reseeding from System.nanoTime() comes before nextInt, which returns an
                    // index from 0 to size-1.
                    fingerRouletteActivity.random.setSeed(System.nanoTime());
                    int nextInt = fingerRouletteActivity.random.nextInt(fingerRouletteActivity.ripples.size());
                    RippleView rippleView = fingerRouletteActivity.ripples.get(nextInt);
                    // The winner is reset to full size and opacity before the others fade.
                    rippleView.setScaleX(1.0f);
                    rippleView.setScaleY(1.0f);
                    rippleView.setAlpha(1.0f);
                    int[] fadedCount = new int[]{0};
                    // size is the number of ripples that will fade, and it is passed as each end
                    // action's count. With a single ripple no fade is scheduled, so the winner is
                    // not enlarged.
                    int size = fingerRouletteActivity.ripples.size() - 1;
                    Iterator it = fingerRouletteActivity.ripples.iterator();
                    while (it.hasNext()) {
                        RippleView rippleView2 = (RippleView) it.next();
                        // The identity comparison skips only the winner's reference.
                        if (rippleView2 != rippleView) {
                            rippleView2.animate().alpha(0.0f).setDuration(500).withEndAction(new RippleRunnable(fingerRouletteActivity, fadedCount, size, rippleView, rippleView2)).start();
                        }
                    }
                    // The list is rebuilt at once, so it already holds only the winner while the
                    // fades run and their end actions remove the losers from the container.
                    fingerRouletteActivity.ripples.clear();
                    fingerRouletteActivity.ripples.add(rippleView);
                    return;
                }
                return;
            default:
                ((EvaporateState) this.owner).getClass();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
        }
    }
}
