/*
 * Stretches or narrows a view horizontally and shortens it vertically as back progress grows,
 * anchored to the side given by its gravity. applyBackProgress works out the side and the
 * direction from the gravity and the edge flag, then sets the view's scale. It also counter-scales
 * each child so the child content ends with the same net scale on both axes.
 */
package app.backgesture;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.math.MathUtils;

/// Back transition that scales the whole view horizontally from the
/// side of its gravity while counter-scaling the children.
public final class SlideBackTransition extends BaseBackTransition {
  public final float slideDistance;
  public final float slideDistanceOpposite;
  public final float verticalDistance;

  public SlideBackTransition(@NonNull View view) {
    super(view);
    Resources resources = view.getResources();
    slideDistance = resources.getDimension(2131165413);
    slideDistanceOpposite =
        resources.getDimension(2131165412);
    verticalDistance = resources.getDimension(2131165414);
  }

  public final void applyBackProgress(float progress, boolean backGestureEdge, int originGravity) {
    float interpolated = interpolator.getInterpolation(progress);
    // Gravity.LEFT is 3. START and END are first resolved against the view's layout direction.
    boolean isLeftEdge =
        (Gravity.getAbsoluteGravity(originGravity, view.getLayoutDirection()) & 3) == 3;
    // True when the edge flag matches a left-side gravity; in that case the view grows, otherwise
    // it narrows.
    boolean isInwardSwipe = backGestureEdge == isLeftEdge;
    int width = view.getWidth();
    int height = view.getHeight();
    float viewWidth = (float) width;
    if (!(viewWidth <= 0.0F) && !(height <= 0.0F)) {
      float leftSlide = slideDistance / viewWidth;
      float rightSlide = slideDistanceOpposite / viewWidth;
      float verticalRatio = verticalDistance / height;
      view.setPivotX(isLeftEdge ? 0.0F : viewWidth);
      // With width 1000, slideDistanceOpposite 8 and slideDistance 16, at interpolated 1 scaleX is
      // 1.008 when growing and 0.984 otherwise.
      float slide = MathUtils.lerp(0.0F, isInwardSwipe ? rightSlide : -leftSlide, interpolated);
      float scaleX = 1.0F + slide;
      view.setScaleX(scaleX);
      float scaleY = 1.0F - MathUtils.lerp(0.0F, verticalRatio, interpolated);
      view.setScaleY(scaleY);
      if (view instanceof ViewGroup) {
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
          View child = viewGroup.getChildAt(i);
          float pivotX;
          if (isLeftEdge) {
            // Both branches put the child's pivot on the parent edge opposite the view's pivot.
            // Here width - right + childWidth equals width - left, the parent's right edge in
            // child coordinates.
            int rightGap = width - child.getRight();
            pivotX = (float) (rightGap + child.getWidth());
          } else {
            pivotX = -((float) child.getLeft());
          }
          child.setPivotX(pivotX);
          child.setPivotY(-((float) child.getTop()));
          float childScaleX = isInwardSwipe ? 1.0F - slide : 1.0F;
          // The net child scale is scaleX*childScaleX on both axes. For example, scaleX 1.008 with
          // childScaleX 0.992 gives about 0.99994.
          float childScaleY = scaleY != 0.0F ? scaleX / scaleY * childScaleX : 1.0F;
          child.setScaleX(childScaleX);
          child.setScaleY(childScaleY);
        }
      }
    }
  }
}
