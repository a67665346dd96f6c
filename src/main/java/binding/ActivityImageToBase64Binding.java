package binding;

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

/** Image denoising screen: gallery and camera cards, the picked image, the start button, title and description. */
public final class ActivityImageToBase64Binding {
    public final ConstraintLayout root;
    public final CardView cameraCard;
    public final TextView descriptionText;
    public final ExtendedFloatingActionButton fab;
    public final ImageView imageView;
    public final CardView pickCard;
    public final LinearLayout placeholderLayout;
    public final TextView titleText;
    public final MaterialToolbar toolbar;
    // The same view under the name the click listener reads.
    public final CardView selectImageCard;

    public ActivityImageToBase64Binding(ConstraintLayout root, CardView cameraCard, TextView descriptionText, ExtendedFloatingActionButton fab, ImageView imageView, CardView pickCard, LinearLayout placeholderLayout, TextView titleText, MaterialToolbar toolbar) {
        this.root = root;
        this.cameraCard = cameraCard;
        this.descriptionText = descriptionText;
        this.fab = fab;
        this.imageView = imageView;
        this.pickCard = pickCard;
        this.placeholderLayout = placeholderLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.selectImageCard = cameraCard;
    }

    public static ActivityImageToBase64Binding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_image_denoising, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = R.id.cameraCard;
            CardView cameraCard = (CardView) ViewFinder.findChildViewById(view, R.id.cameraCard);
            if (cameraCard == null) break findViews;
            id = R.id.descriptionText;
            TextView descriptionText = (TextView) ViewFinder.findChildViewById(view, R.id.descriptionText);
            if (descriptionText == null) break findViews;
            id = R.id.fab;
            ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(view, R.id.fab);
            if (fab == null) break findViews;
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView);
            if (imageView == null) break findViews;
            id = R.id.pickCard;
            CardView pickCard = (CardView) ViewFinder.findChildViewById(view, R.id.pickCard);
            if (pickCard == null) break findViews;
            id = R.id.placeholderLayout;
            LinearLayout placeholderLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.placeholderLayout);
            if (placeholderLayout == null) break findViews;
            id = R.id.titleText;
            TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.titleText);
            if (titleText == null) break findViews;
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break findViews;
            return new ActivityImageToBase64Binding((ConstraintLayout) view, cameraCard, descriptionText, fab, imageView, pickCard, placeholderLayout, titleText, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
