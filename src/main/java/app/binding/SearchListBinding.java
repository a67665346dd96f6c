package app.binding;

import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Plain view holder with no lookup. Every field is stored as passed, null included, so callers
 * must find and check the views first.
 */
public final class SearchListBinding {
    public final CoordinatorLayout rootLayout;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final RecyclerView recyclerView;
    public final TextInputEditText searchInput;
    public final MaterialToolbar toolbar;

    public SearchListBinding(CoordinatorLayout rootLayout, ImageButton firstButton, ImageButton secondButton,
                              RecyclerView recyclerView, TextInputEditText searchInput, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }
}
