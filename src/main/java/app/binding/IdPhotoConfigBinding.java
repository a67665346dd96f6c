package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the ID photo configuration screen (IdPhotoConfigActivity). The root is read under two
 * names, rootLayout and coordinatorLayout; the four value labels beside the adjustment bars are the
 * *Value fields.
 */
public final class IdPhotoConfigBinding {
    public final CoordinatorLayout rootLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final View generateButton;
    public final View previewImage;
    public final View modeGroup;
    public final View colorRecycler;
    public final View sizeRecycler;
    public final View brightnessBar;
    public final View contrastBar;
    public final View sharpnessBar;
    public final View saturationBar;
    public final TextView brightnessValue;
    public final TextView contrastValue;
    public final TextView sharpnessValue;
    public final TextView saturationValue;
    public final MaterialToolbar toolbar;

    public IdPhotoConfigBinding(CoordinatorLayout rootLayout, View generateButton, View previewImage, View modeGroup,
            View colorRecycler, View sizeRecycler, View brightnessBar, View contrastBar, View sharpnessBar,
            View saturationBar, TextView brightnessValue, TextView contrastValue, TextView sharpnessValue,
            TextView saturationValue, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.coordinatorLayout = rootLayout;
        this.generateButton = generateButton;
        this.previewImage = previewImage;
        this.modeGroup = modeGroup;
        this.colorRecycler = colorRecycler;
        this.sizeRecycler = sizeRecycler;
        this.brightnessBar = brightnessBar;
        this.contrastBar = contrastBar;
        this.sharpnessBar = sharpnessBar;
        this.saturationBar = saturationBar;
        this.brightnessValue = brightnessValue;
        this.contrastValue = contrastValue;
        this.sharpnessValue = sharpnessValue;
        this.saturationValue = saturationValue;
        this.toolbar = toolbar;
    }
}
