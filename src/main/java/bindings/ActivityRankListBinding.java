package bindings;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ActivityRankListBinding {
    public final CoordinatorLayout rootLayout;
    public final Toolbar toolbar;

    public ActivityRankListBinding(CoordinatorLayout rootLayout, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
