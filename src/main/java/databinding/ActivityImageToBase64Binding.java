package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.R;

import views.ViewFinder;

public final class ActivityImageToBase64Binding {
    public MaterialButton decodeButton;
    public EditText base64Input;
    public TextInputEditText dateInput;
    public TextView zValueText;
    public TextView yValueText;
    public TextView xValueText;
    public TextView totalValueText;
    public TextView currentTimestampText;
    public TextView currentTimeText;
    public CardView cardView;
    public CardView secondCardView;
    public TextView dateView;
    public TextView forwardView;
    public ImageView imageView;
    public TextView infoView;
    public TextView likeView;
    public ConstraintLayout rootView;
    public TextView titleView;
    public View chart;
    public TextView statusText;
    public TextView titleText;
    public View toolbar;
    public TextView valueText1;
    public TextView valueText2;
    public TextView valueText3;
    public TextView valueText4;
    public ImageButton clearButton;
    public MaterialButton convertButton;
    public ImageButton copyButton;
    public EditText inputText;
    public TextView placeholderText;
    public ImageView previewImage;
    public MaterialButton selectButton;
    public ImageButton shareButton;
    public MaterialButton actionButton;
    public MaterialButton confirmButton;
    public MaterialButtonToggleGroup modeToggleGroup;
    public MaterialButtonToggleGroup precisionToggleGroup;
    public TextView resultText;
    public TextView secondaryText;
    public TextInputEditText timestampInput;

    public ActivityImageToBase64Binding(ConstraintLayout view, CardView cardView, View childView, ImageView imageView, TextView forwardView, TextView dateView, TextView likeView, TextView titleView, TextView infoView) {
        this.cardView = cardView;
        this.dateView = dateView;
        this.forwardView = forwardView;
        this.imageView = imageView;
        this.infoView = infoView;
        this.likeView = likeView;
        this.rootView = view;
        this.titleView = titleView;
    }

    public ActivityImageToBase64Binding(ConstraintLayout root, View lineChart, CardView cardView, TextView titleText, TextView statusText, MaterialToolbar toolbar, TextView valueText1, TextView valueText2, TextView valueText3, TextView valueText4) {
        this.rootView = root;
        this.cardView = cardView;
        this.chart = lineChart;
        this.statusText = statusText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.totalValueText = valueText1;
        this.xValueText = valueText2;
        this.yValueText = valueText3;
        this.zValueText = valueText4;
    }

    public ActivityImageToBase64Binding(ConstraintLayout root, MaterialButton convertButton, ImageButton clearButton, ImageButton copyButton, MaterialButton selectButton, ImageButton shareButton, TextView placeholderText, EditText inputText, ImageView previewImage, Toolbar toolbar) {
        this.rootView = root;
        this.clearButton = clearButton;
        this.convertButton = convertButton;
        this.copyButton = copyButton;
        this.inputText = inputText;
        this.placeholderText = placeholderText;
        this.previewImage = previewImage;
        this.selectButton = selectButton;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
        this.base64Input = inputText;
        this.decodeButton = convertButton;
    }

    public ActivityImageToBase64Binding(CoordinatorLayout root, MaterialButton actionButton, TextView secondaryText, TextView resultText, TextInputEditText dateInput, MaterialButton confirmButton, MaterialButtonToggleGroup precisionToggleGroup, TextInputEditText timestampInput, MaterialToolbar toolbar, MaterialButtonToggleGroup modeToggleGroup) {
        this.actionButton = actionButton;
        this.confirmButton = confirmButton;
        this.modeToggleGroup = modeToggleGroup;
        this.precisionToggleGroup = precisionToggleGroup;
        this.resultText = resultText;
        this.secondaryText = secondaryText;
        this.timestampInput = timestampInput;
        this.toolbar = toolbar;
        this.currentTimeText = secondaryText;
        this.currentTimestampText = resultText;
        this.dateInput = dateInput;
    }

    /** Image enhancement start page: intro with title and text, camera and gallery cards, the picked image and the enhance button. */
    public ActivityImageToBase64Binding(ConstraintLayout root, ExtendedFloatingActionButton actionButton, LinearLayout introLayout, TextView introText, ImageView previewImage, CardView primaryCard, CardView secondaryCard, TextView titleText, MaterialToolbar toolbar) {
        this.rootView = root;
        this.actionButton = actionButton;
        this.chart = introLayout;
        this.infoView = introText;
        this.previewImage = previewImage;
        this.imageView = previewImage;
        this.cardView = primaryCard;
        this.secondCardView = secondaryCard;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /** imageEnhancementActivity. */
    public static ActivityImageToBase64Binding inflateImageEnhancement(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_image_enhancement, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = R.id.enhanceButton;
            ExtendedFloatingActionButton enhanceButton = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(view, R.id.enhanceButton);
            if (enhanceButton == null) break findViews;
            id = R.id.introLayout;
            LinearLayout placeholderLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.introLayout);
            if (placeholderLayout == null) break findViews;
            id = R.id.introText;
            TextView introText = (TextView) ViewFinder.findChildViewById(view, R.id.introText);
            if (introText == null) break findViews;
            id = R.id.previewImage;
            ImageView previewImage = (ImageView) ViewFinder.findChildViewById(view, R.id.previewImage);
            if (previewImage == null) break findViews;
            id = R.id.primaryCard;
            CardView cardGallery = (CardView) ViewFinder.findChildViewById(view, R.id.primaryCard);
            if (cardGallery == null) break findViews;
            id = R.id.secondaryCard;
            CardView cardCamera = (CardView) ViewFinder.findChildViewById(view, R.id.secondaryCard);
            if (cardCamera == null) break findViews;
            id = R.id.titleText;
            TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.titleText);
            if (titleText == null) break findViews;
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break findViews;
            return new ActivityImageToBase64Binding((ConstraintLayout) view, enhanceButton, placeholderLayout, introText, previewImage, cardGallery, cardCamera, titleText, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** imageEnhancementActivityV2: the same views in its own layout (its own toolbar menu), under the names that screen uses. */
    public static ActivityImageToBase64Binding inflateImageEnhancementV2(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_image_enhancement_v2, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = R.id.enhanceButton;
            ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(view, R.id.enhanceButton);
            if (fab == null) break findViews;
            id = R.id.introLayout;
            LinearLayout introLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.introLayout);
            if (introLayout == null) break findViews;
            id = R.id.introText;
            TextView introduceText = (TextView) ViewFinder.findChildViewById(view, R.id.introText);
            if (introduceText == null) break findViews;
            id = R.id.previewImage;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.previewImage);
            if (imageView == null) break findViews;
            id = R.id.primaryCard;
            CardView primaryCard = (CardView) ViewFinder.findChildViewById(view, R.id.primaryCard);
            if (primaryCard == null) break findViews;
            id = R.id.secondaryCard;
            CardView secondaryCard = (CardView) ViewFinder.findChildViewById(view, R.id.secondaryCard);
            if (secondaryCard == null) break findViews;
            id = R.id.titleText;
            TextView functionNameText = (TextView) ViewFinder.findChildViewById(view, R.id.titleText);
            if (functionNameText == null) break findViews;
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break findViews;
            ActivityImageToBase64Binding binding = new ActivityImageToBase64Binding((ConstraintLayout) view, fab, introLayout, introduceText, imageView, primaryCard, secondaryCard, functionNameText, toolbar);
            binding.imageView = imageView;
            return binding;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
