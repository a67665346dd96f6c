package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the batch link-parsing screen, stored as the screen looked them up; root and rootLayout
 * are the same CoordinatorLayout.
 */
public final class ActivityBatchParserResourceBinding {
    public final CoordinatorLayout root;
    public final CoordinatorLayout rootLayout;
    public final MaterialButton firstButton;
    public final ImageButton firstImageButton;
    public final MaterialButton secondButton;
    public final ImageButton secondImageButton;
    public final RecyclerView recyclerView;
    public final TextView summaryText;
    public final LinearLayout summaryLayout;
    public final TextInputEditText searchInput;
    public final MaterialToolbar toolbar;

    public ActivityBatchParserResourceBinding(CoordinatorLayout rootLayout, MaterialButton firstButton,
            ImageButton firstImageButton, MaterialButton secondButton, ImageButton secondImageButton,
            RecyclerView recyclerView, TextView summaryText, LinearLayout summaryLayout,
            TextInputEditText searchInput, MaterialToolbar toolbar) {
        this.root = rootLayout;
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.firstImageButton = firstImageButton;
        this.secondButton = secondButton;
        this.secondImageButton = secondImageButton;
        this.recyclerView = recyclerView;
        this.summaryText = summaryText;
        this.summaryLayout = summaryLayout;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }
}
