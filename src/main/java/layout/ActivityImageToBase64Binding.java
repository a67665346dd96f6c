package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import views.ViewFinder;

/** PDF to Word screen: storage and file browser cards, the delete icon, the start button, title and description. */
public final class ActivityImageToBase64Binding {
    public final ConstraintLayout root;
    public final ExtendedFloatingActionButton actionButton;
    public final ImageView actionIcon;
    public final CardView browserCard;
    public final TextView descriptionText;
    public final CardView storageCard;
    public final TextView titleText;
    public final MaterialToolbar toolbar;
    // The same view under the name the click listener reads.
    public final CardView fileCard;

    public ActivityImageToBase64Binding(ConstraintLayout root, ExtendedFloatingActionButton actionButton, ImageView actionIcon, CardView browserCard, TextView descriptionText, CardView storageCard, TextView titleText, MaterialToolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.actionIcon = actionIcon;
        this.browserCard = browserCard;
        this.descriptionText = descriptionText;
        this.storageCard = storageCard;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.fileCard = storageCard;
    }

    public static ActivityImageToBase64Binding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_pdf_to_doc, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = R.id.actionButton;
            ExtendedFloatingActionButton actionButton = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(view, R.id.actionButton);
            if (actionButton == null) break findViews;
            id = R.id.actionIcon;
            ImageView actionIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.actionIcon);
            if (actionIcon == null) break findViews;
            id = R.id.browserCard;
            CardView browserCard = (CardView) ViewFinder.findChildViewById(view, R.id.browserCard);
            if (browserCard == null) break findViews;
            id = R.id.descriptionText;
            TextView descriptionText = (TextView) ViewFinder.findChildViewById(view, R.id.descriptionText);
            if (descriptionText == null) break findViews;
            id = R.id.storageCard;
            CardView storageCard = (CardView) ViewFinder.findChildViewById(view, R.id.storageCard);
            if (storageCard == null) break findViews;
            id = R.id.titleText;
            TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.titleText);
            if (titleText == null) break findViews;
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break findViews;
            return new ActivityImageToBase64Binding((ConstraintLayout) view, actionButton, actionIcon, browserCard, descriptionText, storageCard, titleText, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
