package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.R;

import views.ViewFinder;

public final class CarInfoBinding {
    public final CoordinatorLayout rootLayout;
    public final ImageButton clearButton;
    public final TextView queryText;
    public final RecyclerView recyclerView;
    public final ImageButton searchButton;
    public final TextInputEditText searchInput;
    public final MaterialToolbar toolbar;
    public final ProgressBar progressBar;

    /** For a screen without a loading bar (the meaning search): progressBar stays null. */
    public CarInfoBinding(CoordinatorLayout root, ImageButton clearButton, ImageButton searchButton, TextView queryText, RecyclerView recyclerView, TextInputEditText searchInput, MaterialToolbar toolbar) {
        this(root, clearButton, searchButton, queryText, recyclerView, searchInput, toolbar, null);
    }

    public CarInfoBinding(CoordinatorLayout root, ImageButton clearButton, ImageButton searchButton, TextView queryText, RecyclerView recyclerView, TextInputEditText searchInput, MaterialToolbar toolbar, ProgressBar progressBar) {
        this.rootLayout = root;
        this.clearButton = clearButton;
        this.queryText = queryText;
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
    }

    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /** Car model query: the input with its clear and search buttons, the result title, the list, the toolbar and the loading bar. */
    public static CarInfoBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_car_info, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = 2131362166;
            ImageButton btnSearch = (ImageButton) ViewFinder.findChildViewById(view, 2131362166);
            if (btnSearch == null) break findViews;
            id = 2131362215;
            ImageButton btnDownloadUpdate = (ImageButton) ViewFinder.findChildViewById(view, 2131362215);
            if (btnDownloadUpdate == null) break findViews;
            id = 2131362256;
            TextView resultTitle = (TextView) ViewFinder.findChildViewById(view, 2131362256);
            if (resultTitle == null) break findViews;
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) break findViews;
            id = 2131362677;
            TextInputEditText etQuery = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362677);
            if (etQuery == null) break findViews;
            id = R.id.carInfoToolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.carInfoToolbar);
            if (toolbar == null) break findViews;
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progressBar);
            if (progressBar == null) break findViews;
            return new CarInfoBinding((CoordinatorLayout) view, btnSearch, btnDownloadUpdate, resultTitle, recyclerView, etQuery, toolbar, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
