package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityImageToBase64Binding {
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
}
