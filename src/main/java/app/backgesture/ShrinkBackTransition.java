/*
 * Shrinks a view slightly as back progress grows and provides the animation that restores it.
 * applyProgress runs progress through the inherited interpolator and scales each axis down by at
 * most a fixed margin. It also counter-scales the children vertically so their content keeps its
 * proportions. createAnimatorSet animates every scale that applyProgress touches back to 1, and
 * only the children's scaleY, since that is all it changes on them.
 */
package app.backgesture;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.interpolator.FadeInterpolator;
import com.google.android.material.math.MathUtils;

/// Back transition that shrinks the whole view towards its bottom edge
/// while counter-scaling the children vertically.
public final class ShrinkBackTransition extends BaseBackTransition {
  public final float horizontalMargin;
  public final float verticalMargin;

  public ShrinkBackTransition(@NonNull View view) {
    super(view);
    Resources resources = view.getResources();
    horizontalMargin = resources.getDimension(2131165408);
    verticalMargin = resources.getDimension(2131165409);
  }

  @NonNull
  public final AnimatorSet createAnimatorSet() {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, (Property) View.SCALE_X, new float[]{1.0F}),
        ObjectAnimator.ofFloat(view, (Property) View.SCALE_Y, new float[]{1.0F}));
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); ++i) {
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(viewGroup.getChildAt(i), (Property) View.SCALE_Y, new float[]{1.0F}));
      }
    }
    animatorSet.setInterpolator(new FadeInterpolator(1));
    return animatorSet;
  }

  public final void applyProgress(float progress) {
    float interpolated = interpolator.getInterpolation(progress);
    float width = (float) view.getWidth();
    float height = (float) view.getHeight();
    // Leaves views with no size yet, such as before layout, untouched, which also avoids dividing
    // by zero.
    if (!(width <= 0.0F) && !(height <= 0.0F)) {
      float horizontalRatio = horizontalMargin / width;
      float verticalRatio = verticalMargin / height;
      // At interpolated 1 with width 1000, height 2000 and both margins 24, scaleX becomes 0.976
      // and scaleY 0.988.
      float shrinkX = MathUtils.lerp(0.0F, horizontalRatio, interpolated);
      float shrinkY = MathUtils.lerp(0.0F, verticalRatio, interpolated);
      float scaleX = 1.0F - shrinkX;
      float scaleY = 1.0F - shrinkY;
      view.setScaleX(scaleX);
      // With the pivot on the bottom edge, the bottom stays in place and the top moves down.
      view.setPivotY(height);
      view.setScaleY(scaleY);
      if (view instanceof ViewGroup) {
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
          View child = viewGroup.getChildAt(i);
          // This puts the pivot on the parent's top edge in child coordinates. Scaling the child
          // by scaleX/scaleY (0.976/0.988 ≈ 0.988) makes its net vertical scale equal scaleX, so
          // the content is not squashed.
          child.setPivotY(-((float) child.getTop()));
          child.setScaleY(scaleY != 0.0F ? scaleX / scaleY : 1.0F);
        }
      }
    }
  }
}
