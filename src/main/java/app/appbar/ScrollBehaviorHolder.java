package app.appbar;

import android.view.View;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An app bar behavior that a fling task drives: the task steps the scroller, moves the bar by its
 * offset and, once the fling ends, lets the bar snap and update its lifted state.
 */
public class ScrollBehaviorHolder extends AppBarLayout.Behavior {
    public OverScroller scroller;

    /** Moves the bar to the given top offset, kept between fully collapsed and fully expanded. */
    public final void applyOffset(CoordinatorLayout parent, View view, int newOffset) {
        int minOffset = -((AppBarLayout) view).getTotalScrollRange();
        setTopAndBottomOffset(Math.max(minOffset, Math.min(0, newOffset)));
    }

    /** The end of a fling: a non-touch stop of nested scrolling snaps the bar and updates its lift. */
    public final void onFlingFinished(CoordinatorLayout parent, AppBarLayout layout) {
        View scrollingChild = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedScrollingChild || child instanceof AbsListView || child instanceof ScrollView) {
                scrollingChild = child;
                break;
            }
        }
        onStopNestedScroll(parent, layout, scrollingChild != null ? scrollingChild : layout, ViewCompat.TYPE_NON_TOUCH);
    }
}
