/*
 * Grid layout manager with a given span count that reports scrolling as disabled on both axes, so
 * the view it manages does not scroll.
 */
package complaint.listeners;

import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;

public final class NonScrollableGridLayoutManager extends baseGridLayoutManager {
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    public NonScrollableGridLayoutManager(int spanCount) {
        super(spanCount);
    }
}
