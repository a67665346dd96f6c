package app.imagebase64;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import views.ViewFinder;

/** Glare removal screen: camera and gallery cards, the picked image, the start button, title and description. */
public final class ActivityImageToBase64Binding {
    public final ConstraintLayout root;
    public final ExtendedFloatingActionButton actionButton;
    public final TextView descriptionText;
    public final CardView firstCard;
    public final LinearLayout placeholderLayout;
    public final ImageView previewImage;
    public final CardView secondCard;
    public final TextView titleText;
    public final MaterialToolbar toolbar;
    // The same view under the name the click listener reads.
    public final CardView cardSelectImage;

    public ActivityImageToBase64Binding(ConstraintLayout root, ExtendedFloatingActionButton actionButton, TextView descriptionText, CardView firstCard, LinearLayout placeholderLayout, ImageView previewImage, CardView secondCard, TextView titleText, MaterialToolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.firstCard = firstCard;
        this.placeholderLayout = placeholderLayout;
        this.previewImage = previewImage;
        this.secondCard = secondCard;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.cardSelectImage = secondCard;
    }

    public static ActivityImageToBase64Binding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_glare_removal, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = R.id.actionButton;
            ExtendedFloatingActionButton actionButton = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(view, R.id.actionButton);
            if (actionButton == null) break findViews;
            id = R.id.descriptionText;
            TextView descriptionText = (TextView) ViewFinder.findChildViewById(view, R.id.descriptionText);
            if (descriptionText == null) break findViews;
            id = R.id.firstCard;
            CardView firstCard = (CardView) ViewFinder.findChildViewById(view, R.id.firstCard);
            if (firstCard == null) break findViews;
            id = R.id.placeholderLayout;
            LinearLayout placeholderLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.placeholderLayout);
            if (placeholderLayout == null) break findViews;
            id = R.id.previewImage;
            ImageView previewImage = (ImageView) ViewFinder.findChildViewById(view, R.id.previewImage);
            if (previewImage == null) break findViews;
            id = R.id.secondCard;
            CardView secondCard = (CardView) ViewFinder.findChildViewById(view, R.id.secondCard);
            if (secondCard == null) break findViews;
            id = R.id.titleText;
            TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.titleText);
            if (titleText == null) break findViews;
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break findViews;
            return new ActivityImageToBase64Binding((ConstraintLayout) view, actionButton, descriptionText, firstCard, placeholderLayout, previewImage, secondCard, titleText, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
