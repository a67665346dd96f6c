/*
 * Builds a state-driven elevation animator for an AppBarLayout and installs it, so the bar's
 * elevation animates between zero and the given value as its view states change, using a duration
 * read from an integer resource.
 */
package app.appbar;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarElevation {

  public static final int[] STATE_LIST_ANIMATOR_ATTR = {
    android.R.attr.stateListAnimator
  };

  public static void applyStateAnimator(AppBarLayout appBarLayout, float elevationDp) {
    final int duration =
      appBarLayout.getResources().getInteger(2131427331);

    final StateListAnimator stateListAnimator = new StateListAnimator();

    // StateListAnimator uses the first entry whose state set matches, so this zero-elevation entry
    // must come before the plain enabled entry or it would never be chosen.
    stateListAnimator.addState(
      new int[]{
        android.R.attr.state_enabled,
        2130969900,
        -2130969901,
      },
      ObjectAnimator.ofFloat(appBarLayout, "elevation", 0f).setDuration(duration)
    );

    stateListAnimator.addState(
      new int[]{
        android.R.attr.state_enabled,
      },
      ObjectAnimator.ofFloat(appBarLayout, "elevation", elevationDp).setDuration(duration)
    );

    // The empty state set matches every state, so a bar that is not enabled drops to zero
    // elevation at once, with no animation.
    stateListAnimator.addState(
      new int[0],
      ObjectAnimator.ofFloat(appBarLayout, "elevation", 0f).setDuration(0)
    );

    appBarLayout.setStateListAnimator(stateListAnimator);
  }

}
