package ui;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityImageToBase64Binding {
    public final TextView colorValueText;
    public final TextView colorCode;
    public final ShapeableImageView colorPreview;
    public final ShapeableImageView cropImage;
    public final LinearLayout emptyLayout;
    public final ExtendedFloatingActionButton fab;
    public final FrameLayout imageContainer;
    public final ConstraintLayout panel;
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;

    public ActivityImageToBase64Binding(CoordinatorLayout rootView, ConstraintLayout panel, ShapeableImageView colorImage, TextView colorText, ExtendedFloatingActionButton fab, LinearLayout emptyLayout, FrameLayout imageContainer, ShapeableImageView cropImage, MaterialToolbar toolbar) {
        this.cropImage = cropImage;
        this.emptyLayout = emptyLayout;
        this.fab = fab;
        this.imageContainer = imageContainer;
        this.panel = panel;
        this.root = rootView;
        this.toolbar = toolbar;
        this.colorPreview = colorImage;
        this.colorCode = colorText;
        this.colorValueText = colorText;
    }
}
