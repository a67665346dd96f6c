package app.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the anti-motion-sickness screen: the toolbar and the button that starts or stops the
 * overlay service.
 */
public final class FenbeBexBinding {
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;
    public final FloatingActionButton fab;

    public FenbeBexBinding(CoordinatorLayout root, MaterialToolbar toolbar, FloatingActionButton fab) {
        this.root = root;
        this.toolbar = toolbar;
        this.fab = fab;
    }
}
