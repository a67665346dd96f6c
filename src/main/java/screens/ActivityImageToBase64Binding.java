package screens;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityImageToBase64Binding {
    public final ImageView qrImage;
    public final ShapeableImageView foregroundColorPreview;
    public final ShapeableImageView backgroundColorPreview;
    public final ConstraintLayout actionLayout;
    public final ShapeableImageView backgroundPreview;
    public final TextInputEditText contentInput;
    public final ShapeableImageView foregroundPreview;
    public final MaterialButton generateButton;
    public final ConstraintLayout pickLayout;
    public final ImageView qrImageView;
    public final Slider sizeSlider;
    public final MaterialToolbar toolbar;

    public ActivityImageToBase64Binding(ConstraintLayout rootView, ConstraintLayout actionLayout, ShapeableImageView backgroundPreview, ConstraintLayout pickLayout, ShapeableImageView foregroundPreview, ImageView qrImageView, TextInputEditText contentInput, MaterialButton generateButton, Slider sizeSlider, MaterialToolbar toolbar) {
        this.actionLayout = actionLayout;
        this.backgroundPreview = backgroundPreview;
        this.contentInput = contentInput;
        this.foregroundPreview = foregroundPreview;
        this.generateButton = generateButton;
        this.pickLayout = pickLayout;
        this.qrImageView = qrImageView;
        this.sizeSlider = sizeSlider;
        this.toolbar = toolbar;
        this.backgroundColorPreview = backgroundPreview;
        this.foregroundColorPreview = foregroundPreview;
        this.qrImage = qrImageView;
    }
}
