package app.binding;

import android.widget.ImageButton;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class CarInfoBinding {
    public final ImageButton clearButton;
    public final TextView queryText;
    public final RecyclerView recyclerView;
    public final ImageButton searchButton;
    public final TextInputEditText searchInput;
    public final MaterialToolbar toolbar;

    public CarInfoBinding(CoordinatorLayout root, ImageButton clearButton, ImageButton searchButton, TextView queryText, RecyclerView recyclerView, TextInputEditText searchInput, MaterialToolbar toolbar) {
        this.clearButton = clearButton;
        this.queryText = queryText;
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }
}
