/*
 * Inflates a coordinator-rooted page and checks eight child views in a fixed order, returning a
 * binding only when all are present. Each lookup first records its id, so when one yields null the
 * labelled block is left and the exception reports that id's resource name. The constructor is the
 * plain path for callers that already hold the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.R;

import views.ViewFinder;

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

    /**
     * Returns the root that inflate cast from the inflated view.
     */
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /** The asset list and the subscription list show the same page: filter button, totals, empty text, list and add button. */
    public static DetailPageBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, inflate returns the layout's own root, which is
        // later cast to CoordinatorLayout for rootLayout.
        View view = inflater.inflate(R.layout.activity_detail_page, (ViewGroup) null, false);
        // Holds the id of the lookup in progress; it is set before every lookup so the throw below
        // always names the first missing view.
        int id;
        findViews:
        {
            id = 2131362510;
            MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362510);
            // A null breaks out of findViews and skips every later lookup, so this order decides
            // which view is reported when several are absent.
            if (actionButton == null) break findViews;
            id = R.id.divider;
            View divider = ViewFinder.findChildViewById(view, R.id.divider);
            if (divider == null) break findViews;
            id = 2131362804;
            FloatingActionButton addButton = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362804);
            if (addButton == null) break findViews;
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) break findViews;
            id = R.id.detailPageToolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.detailPageToolbar);
            if (toolbar == null) break findViews;
            id = 2131361959;
            TextView subtitleView = (TextView) ViewFinder.findChildViewById(view, 2131361959);
            if (subtitleView == null) break findViews;
            id = 2131363105;
            TextView detailView = (TextView) ViewFinder.findChildViewById(view, 2131363105);
            if (detailView == null) break findViews;
            id = 2131362263;
            TextView footerView = (TextView) ViewFinder.findChildViewById(view, 2131362263);
            if (footerView == null) break findViews;
            // Reached only when all eight lookups succeeded, so no field of the binding is null.
            return new DetailPageBinding((CoordinatorLayout) view, actionButton, divider, addButton, recyclerView, toolbar, subtitleView, detailView, footerView);
        }
        // getResourceName gives the recorded id in package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
