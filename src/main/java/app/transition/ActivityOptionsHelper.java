package app.transition;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/** Activity transition options. */
public final class ActivityOptionsHelper {
    private ActivityOptionsHelper() {
    }

    /** A shared-element transition from sharedElement, matched by sharedElementName. */
    public static ActivityOptionsCompat makeSceneTransitionAnimation(Activity activity, View sharedElement, String sharedElementName) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName);
    }
}
