/*
 * Reacts to layout changes in one of several ways chosen by kind. For kind 1 it passes the current
 * root window insets to an InsetsTarget's callback. For kind 2 it fits a tab item's badge to its
 * icon. For other kinds it records a view's screen x position and visible display frame in a
 * LabelDrawable. Each pass recomputes from the view's current state, so results follow every
 * relayout.
 */
package app.layout;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

import app.insets.InsetsCallback;
import app.insets.InsetsTarget;
import app.insets.SavedViewState;
import app.navbar.TabItemView;
import app.navigation.BottomTabItemView;
import app.ui.badge.LabelDrawable;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomappbar.BottomAppBar;

public final class ViewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public ViewLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object target = this.target;
        switch (kind) {
            case 0:
                ((BottomAppBar.Behavior) target).getClass();
                throw null;
            case 1:
                // The root view's insets are null while the view is not attached to a window.
                WindowInsets rootWindowInsets = view.getRootView().getRootWindowInsets();
                InsetsTarget insetsTarget = (InsetsTarget) target;
                if (rootWindowInsets != null) {
                    ((InsetsCallback) insetsTarget.callback).getClass();
                    ((InsetsCallback) insetsTarget.callback).onInsets(WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, null), new SavedViewState((SavedViewState) insetsTarget.initialState));
                    return;
                } else {
                    ((InsetsCallback) insetsTarget.callback).getClass();
                    // Without insets, nothing is delivered to the callback.
                    return;
                }
            case 2:
                TabItemView itemView = (BottomTabItemView) target;
                View iconView = itemView.iconView;
                // A hidden or gone icon leaves the indicator bounds as they were.
                if (iconView.getVisibility() == View.VISIBLE) {
                    BadgeDrawable indicator = itemView.indicator;
                    // A tab with no badge skips the resize.
                    if (indicator != null) {
                        Rect rect = new Rect();
                        // getDrawingRect gives the icon's visible area in its own coordinates,
                        // which becomes the badge bounds before the badge is positioned relative
                        // to the icon with no custom parent.
                        iconView.getDrawingRect(rect);
                        indicator.setBounds(rect);
                        indicator.updateBadgeCoordinates(iconView, (FrameLayout) null);
                        return;
                    }
                    return;
                }
                return;
            default:
                LabelDrawable labelDrawable = (LabelDrawable) target;
                labelDrawable.getClass();
                int[] location = new int[2];
                // Only the x coordinate is kept, and location[1] is discarded.
                view.getLocationOnScreen(location);
                labelDrawable.anchorOffset = location[0];
                // anchorRect is filled with the window's visible display frame, the area not
                // covered by system decorations.
                view.getWindowVisibleDisplayFrame(labelDrawable.anchorRect);
                return;
        }
    }
}
