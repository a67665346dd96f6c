package app.viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityImageToBase64Binding {
    public final MaterialButton extraButton;
    public final ShapeableImageView iconView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final Chip subTypeChip;
    public final TextInputEditText titleInput;
    public final MaterialToolbar toolbar;
    public final Chip typeChip;
    public final TextInputEditText urlInput;

    public ActivityImageToBase64Binding(ConstraintLayout rootLayout, MaterialButton primaryButton, MaterialButton secondaryButton, Chip subTypeChip, TextInputEditText titleInput, MaterialToolbar toolbar, Chip typeChip, TextInputEditText urlInput, MaterialButton extraButton, ShapeableImageView iconView) {
        this.extraButton = extraButton;
        this.iconView = iconView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subTypeChip = subTypeChip;
        this.titleInput = titleInput;
        this.toolbar = toolbar;
        this.typeChip = typeChip;
        this.urlInput = urlInput;
    }
}
