/*
 * Runs one whiteboard scroll step on the activity, chosen by mode. Mode 0 animates the text view's
 * scrollY from the top to its end over amount milliseconds; any other mode jumps to offset amount,
 * clamped to the end, then marks the activity as scrolling, hides the play button and calls
 * startScrolling.
 */
package app.zalvalix;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.elderex.toolbox.functions.zalvalix.ZalvalixWhiteboardActivity;

import app.animation.AnimatorEventListener;

public final class WhiteboardScrollRunnable implements Runnable {
    public final int mode;
    public final ZalvalixWhiteboardActivity activity;
    public final int amount;

    public WhiteboardScrollRunnable(ZalvalixWhiteboardActivity activity, int amount, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ZalvalixWhiteboardActivity whiteboard = this.activity;
                // End offset is the text layout height minus the padded inner height: layout 2000,
                // view 800 and paddings 20 and 20 give 2000 - 760 = 1240. getLayout is not
                // null-checked here, so the text must already be laid out.
                int maxScroll = Math.max(0, whiteboard.contentView.getLayout().getHeight() - (((whiteboard.contentView.getHeight() - whiteboard.contentView.getPaddingTop()) - whiteboard.contentView.getPaddingBottom()) - 0));
                // Text that fits gives 0, and then no animation runs.
                if (maxScroll > 0) {
                    ObjectAnimator animator = ObjectAnimator.ofInt(whiteboard.contentView, "scrollY", 0, maxScroll);
                    animator.setDuration((long) this.amount);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addListener(new AnimatorEventListener(whiteboard, 3));
                    animator.start();
                    return;
                }
                return;
            }
            default: {
                ZalvalixWhiteboardActivity whiteboard = this.activity;
                if (whiteboard.contentView.getLayout() != null) {
                    // Padding is ignored here: layout 1500 and view 1000 give 500, so amount 800
                    // scrolls only to 500.
                    int maxScroll = Math.max(0, whiteboard.contentView.getLayout().getHeight() - whiteboard.contentView.getHeight());
                    TextView textView = whiteboard.contentView;
                    int offset = this.amount;
                    if (offset > maxScroll) {
                        offset = maxScroll;
                    }
                    textView.scrollTo(0, offset);
                }
                whiteboard.isScrolling = true;
                whiteboard.playButton.setVisibility(View.INVISIBLE);
                whiteboard.startScrolling();
                return;
            }
        }
    }
}
