package ui.support;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ConstellationBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final AutoCompleteTextView signInput;
    public final MaterialButton firstButton;
    public final MaterialButton searchButton;
    public final MaterialButton secondButton;
    public final Toolbar toolbar;

    public ConstellationBinding(CoordinatorLayout root, TextView textView1, AppBarLayout appBar, AutoCompleteTextView signInput, MaterialButton firstButton, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, MaterialButton searchButton, CardView cardView, MaterialButton secondButton, TextView textView11, TextView textView12, Toolbar toolbar, TextView textView13) {
        this.root = root;
        this.appBar = appBar;
        this.signInput = signInput;
        this.firstButton = firstButton;
        this.searchButton = searchButton;
        this.secondButton = secondButton;
        this.toolbar = toolbar;
    }
}
