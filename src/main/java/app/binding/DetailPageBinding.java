package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DetailPageBinding {
    public final CoordinatorLayout rootLayout;
    public final MaterialButton actionButton;
    public final View divider;
    public final  FloatingActionButton addButton;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView footerView;

    /**
     * No lookup or null check happens here.
     */
    public DetailPageBinding(CoordinatorLayout rootLayout, MaterialButton actionButton,
                              View divider, FloatingActionButton addButton,
                              RecyclerView recyclerView, Toolbar toolbar,
                              TextView subtitleView,TextView detailView, TextView footerView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.divider = divider;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
