package androidx.appcompat.widget;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Reaches AbsActionBarView's protected visibility animation from outside this package, for
 * app.ui.fab.FabVisibilityCallback, which runs an action mode bar's visibility animation as the
 * bar's own VisibilityAnimListener does.
 */
public final class ActionBarContextViewAccess {
    private ActionBarContextViewAccess() {
    }

    /** Sets the view's visibility without cancelling the running visibility animation (the bar's setVisibility would). */
    public static void setViewVisibility(ActionBarContextView bar, int visibility) {
        ViewPropertyAnimatorCompat animation = bar.mVisibilityAnim;
        bar.mVisibilityAnim = null;
        bar.setVisibility(visibility);
        bar.mVisibilityAnim = animation;
    }

    public static void clearVisibilityAnim(ActionBarContextView bar) {
        bar.mVisibilityAnim = null;
    }
}
