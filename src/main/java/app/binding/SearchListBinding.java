/*
 * Inflates a coordinator-rooted search screen and checks five child views in order before building
 * the binding: two image buttons, a list, a text input and a toolbar. A labelled block lets any
 * null lookup jump to a single throw naming the view whose id was recorded last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.R;

import views.ViewFinder;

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

    /** Domain query: clear and search buttons beside the input, the result list and the toolbar. */
    public static SearchListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_domain_query, (ViewGroup) null, false);
        // Written before every lookup, so it holds the id being searched when the block is left.
        int id;
        findViews:
        {
            id = 2131362228;
            // Stored as firstButton; the constructor maps by position, so swapping these two
            // lookups would swap the buttons' fields.
            ImageButton clearButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (clearButton == null) break findViews;
            id = 2131362255;
            ImageButton searchButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
            if (searchButton == null) break findViews;
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) break findViews;
            id = 2131362677;
            TextInputEditText inputEditText = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362677);
            if (inputEditText == null) break findViews;
            id = R.id.domainQueryToolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.domainQueryToolbar);
            if (toolbar == null) break findViews;
            // All five lookups returned non-null; the root cast throws ClassCastException if the
            // layout's root is not a CoordinatorLayout.
            return new SearchListBinding((CoordinatorLayout) view, clearButton, searchButton, recyclerView, inputEditText, toolbar);
        }
        // Only one view is ever reported, the first missing one in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
