package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elderex.toolbox.functions.zalvalix.ZalvalixWhiteboardActivity;

/**
 * Animation end handler chosen by kind. Kind 3: the whiteboard's auto-scroll reached the end, so
 * scrolling stops and the play button comes back.
 */
public final class AnimatorEventListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorEventListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 3: {
                ZalvalixWhiteboardActivity whiteboard = (ZalvalixWhiteboardActivity) target;
                if (whiteboard.isScrolling) {
                    whiteboard.stopScrolling(false);
                }
                return;
            }
            default:
                return;
        }
    }
}
