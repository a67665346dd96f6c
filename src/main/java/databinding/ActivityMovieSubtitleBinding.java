package databinding;

import android.widget.ImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityMovieSubtitleBinding {
    public final CoordinatorLayout rootLayout;
    public final ImageButton clearButton;
    public final ImageButton searchButton;
    public final loadMoreRecyclerView recyclerView;
    public final TextInputEditText searchEditText;
    public final MaterialToolbar toolbar;

    public ActivityMovieSubtitleBinding(CoordinatorLayout rootLayout, ImageButton clearButton, ImageButton searchButton, loadMoreRecyclerView recyclerView, TextInputEditText searchEditText, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
        this.toolbar = toolbar;
    }
}
