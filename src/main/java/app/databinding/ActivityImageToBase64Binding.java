package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.R;

import views.ViewFinder;

public final class ActivityImageToBase64Binding {
    public ConstraintLayout root;
    // The text recognition screen's views under the names its listeners use.
    public View button;
    public View group;
    public View imageView;
    public View editText;
    public View textInput;
    public MaterialButton actionButton;
    public MaterialButton dialectButton;
    public ImageButton iconButton;
    public EditText inputText;
    public View resultText;
    public MaterialButton reverseTranslateButton;
    public Toolbar toolbar;
    public MaterialButton translateButton;
    public MaterialButton imageToggleButton;
    public ShapeableImageView previewImage;
    public MaterialButton primaryButton;
    public MaterialButton secondaryButton;
    public RecyclerView thumbnailList;

    public ActivityImageToBase64Binding(ConstraintLayout root, MaterialButton actionButton, ImageButton iconButton, MaterialButton dialectButton, MaterialButton translateButton, MaterialButton reverseTranslateButton, EditText inputText, TextView resultText, Toolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.dialectButton = dialectButton;
        this.iconButton = iconButton;
        this.inputText = inputText;
        this.resultText = resultText;
        this.reverseTranslateButton = reverseTranslateButton;
        this.toolbar = toolbar;
        this.translateButton = translateButton;
    }

    public ActivityImageToBase64Binding(ConstraintLayout root, MaterialButton primaryButton, MaterialButton imageToggleButton, MaterialButton secondaryButton, View divider, TextInputEditText resultText, Group contentGroup, ShapeableImageView previewImage, RecyclerView thumbnailList, Toolbar toolbar) {
        this.root = root;
        this.imageToggleButton = imageToggleButton;
        this.previewImage = previewImage;
        this.primaryButton = primaryButton;
        this.resultText = resultText;
        this.editText = resultText;
        this.textInput = resultText;
        this.button = imageToggleButton;
        this.group = contentGroup;
        this.imageView = previewImage;
        this.secondaryButton = secondaryButton;
        this.thumbnailList = thumbnailList;
        this.toolbar = toolbar;
    }

    /** ID photo start page: gallery and camera cards, the picked image, the next button, title and description. */
    public ActivityImageToBase64Binding(ConstraintLayout root, CardView cardOne, CardView cardTwo, TextView description, ExtendedFloatingActionButton fab, ImageView image, TextView title, MaterialToolbar toolbar) {
        this.root = root;
        this.button = cardOne;
        this.group = cardTwo;
        this.textInput = description;
        this.actionButton = fab;
        this.imageView = image;
        this.resultText = title;
        this.toolbar = toolbar;
    }

    public static ActivityImageToBase64Binding inflateIdPhoto(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_id_photo, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = R.id.cardOne;
            CardView cardOne = (CardView) ViewFinder.findChildViewById(view, R.id.cardOne);
            if (cardOne == null) break findViews;
            id = R.id.cardTwo;
            CardView cardTwo = (CardView) ViewFinder.findChildViewById(view, R.id.cardTwo);
            if (cardTwo == null) break findViews;
            id = R.id.description;
            TextView description = (TextView) ViewFinder.findChildViewById(view, R.id.description);
            if (description == null) break findViews;
            id = R.id.fab;
            ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(view, R.id.fab);
            if (fab == null) break findViews;
            id = R.id.image;
            ImageView image = (ImageView) ViewFinder.findChildViewById(view, R.id.image);
            if (image == null) break findViews;
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
            if (title == null) break findViews;
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break findViews;
            return new ActivityImageToBase64Binding((ConstraintLayout) view, cardOne, cardTwo, description, fab, image, title, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
