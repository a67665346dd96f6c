package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.elderex.toolbox.R;

import views.ViewFinder;

/**
 * Views of the image joining screen (activity_quala_rix): the toolbar, the card that asks for
 * images, the image grid and the join button, as QualaRixActivity reads them.
 */
public final class QualaRixBinding {
    public final CoordinatorLayout root;
    public final ExtendedFloatingActionButton joinButton;
    public final RecyclerView recyclerView;
    public final MaterialCardView selectImageCard;
    public final Toolbar toolbar;

    public QualaRixBinding(CoordinatorLayout root, ExtendedFloatingActionButton joinButton, RecyclerView recyclerView, MaterialCardView selectImageCard, Toolbar toolbar) {
        this.root = root;
        this.joinButton = joinButton;
        this.recyclerView = recyclerView;
        this.selectImageCard = selectImageCard;
        this.toolbar = toolbar;
    }

    public static QualaRixBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_quala_rix, (ViewGroup) null, false);
        return new QualaRixBinding((CoordinatorLayout) view, require(view, R.id.joinButton), require(view, R.id.recyclerView), require(view, R.id.selectImageCard), require(view, R.id.toolbar));
    }

    private static <T extends View> T require(View view, int id) {
        T found = ViewFinder.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
