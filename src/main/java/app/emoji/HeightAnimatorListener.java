/*
 * Drives the emoji chooser's RecyclerView height from a ValueAnimator: each frame reads the
 * animated Integer, writes it into the list's layout params and reassigns them so the new height
 * is laid out. The activity is reached through the SearchTextWatcher's context, which must be an
 * emojiChooseActivity. Both kind values run the same code.
 */
package app.emoji;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.ui.colorconverter.SearchTextWatcher;

import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final SearchTextWatcher owner;

    public HeightAnimatorListener(SearchTextWatcher searchTextWatcher, int i) {
        this.kind = i;
        this.owner = searchTextWatcher;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                emojiChooseActivity emojichooseactivity = (emojiChooseActivity) this.owner.context;
                // The params are cast to ConstraintLayout.LayoutParams, so the list must sit in a
                // ConstraintLayout; the animator must produce Integer values, as
                // ValueAnimator.ofInt does, or the cast below throws.
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) emojichooseactivity.recyclerView.getLayoutParams();
                layoutParams.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                emojichooseactivity.recyclerView.setLayoutParams(layoutParams);
                return;
            default:
                emojiChooseActivity emojichooseactivity2 = (emojiChooseActivity) this.owner.context;
                ViewGroup.MarginLayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) emojichooseactivity2.recyclerView.getLayoutParams();
                layoutParams2.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                emojichooseactivity2.recyclerView.setLayoutParams(layoutParams2);
                return;
        }
    }
}
