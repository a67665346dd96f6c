/*
 * Base for back-gesture transitions. It stores the target view and resolves, from the view's
 * context, an interpolator and three durations for subclasses to use. Each resolver is given an id
 * and a default value. For the interpolator that default is a cubic Bezier with control points
 * (0,0) and (0,1); for the durations it is 300, 150 and 100.
 */
package app.backgesture;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;
import androidx.annotation.NonNull;

import app.anim.BezierInterpolators;
import app.theme.DarkModeDetector;

public abstract class BaseBackTransition {
  public final View view;
  public final TimeInterpolator interpolator;
  public final int largeDuration;
  public final int mediumDuration;
  public final int smallDuration;
  public BackEventCompat lastEvent;

  public BaseBackTransition(@NonNull View view) {
    this.view = view;
    Context context = view.getContext();
    interpolator =
        DarkModeDetector.resolveInterpolator(
            context,
            2130969566,
            BezierInterpolators.cubicBezier(0.0F, 0.0F, 0.0F, 1.0F));
    largeDuration = DarkModeDetector.resolveDuration(context, 2130969549, 300);
    mediumDuration = DarkModeDetector.resolveDuration(context, 2130969554, 150);
    smallDuration = DarkModeDetector.resolveDuration(context, 2130969553, 100);
  }
}
