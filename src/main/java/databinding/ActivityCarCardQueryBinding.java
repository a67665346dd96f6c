package databinding;

import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A search screen: two buttons, a list, the search input and the toolbar. The buttons are
 * clear/search on one screen and retry/reload on the other.
 */
public final class ActivityCarCardQueryBinding {
    public final CoordinatorLayout root;
    public final ImageButton clearButton;
    public final ImageButton retryButton;
    public final ImageButton searchButton;
    public final ImageButton reloadButton;
    public final RecyclerView recyclerView;
    public final TextInputEditText searchInput;
    public final MaterialToolbar toolbar;

    public ActivityCarCardQueryBinding(CoordinatorLayout root, ImageButton firstButton, ImageButton secondButton, RecyclerView recyclerView, TextInputEditText searchInput, MaterialToolbar toolbar) {
        this.root = root;
        this.clearButton = firstButton;
        this.retryButton = firstButton;
        this.searchButton = secondButton;
        this.reloadButton = secondButton;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }
}
