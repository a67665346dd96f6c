package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Views of the image info screen: the picture, and one row (layout and value text) per EXIF field.
 * The constructor takes them in the layout's id order, where focalLengthValue holds the height,
 * dimensionsValue the width and sizeValue the file size; imageContainer is the empty state shown
 * before a picture is chosen and scrollView holds the info and EXIF rows.
 */
public final class ImageInfoBinding {
    public final CoordinatorLayout rootLayout;
    public final LinearLayout altitudeLayout;
    public final TextView altitudeValue;
    public final LinearLayout apertureLayout;
    public final TextView apertureValue;
    public final AppBarLayout appBarLayout;
    public final LinearLayout modelLayout;
    public final TextView modelValue;
    public final LinearLayout dateTimeLayout;
    public final TextView dateTimeValue;
    public final LinearLayout dateTimeDigitizedLayout;
    public final TextView dateTimeDigitizedValue;
    public final ConstraintLayout imageContainer;
    public final LinearLayout exposureLayout;
    public final TextView exposureValue;
    public final LinearLayout flashLayout;
    public final TextView flashValue;
    public final TextView focalLengthValue;
    public final ImageView imageView;
    public final LinearLayout isoLayout;
    public final TextView isoValue;
    public final LinearLayout latitudeLayout;
    public final TextView latitudeValue;
    public final LinearLayout longitudeLayout;
    public final TextView longitudeValue;
    public final LinearLayout makeLayout;
    public final TextView makeValue;
    public final LinearLayout descriptionLayout;
    public final TextView descriptionValue;
    public final LinearLayout orientationLayout;
    public final TextView orientationValue;
    public final ExtendedFloatingActionButton actionButton;
    public final NestedScrollView scrollView;
    public final LinearLayout dateTimeOriginalLayout;
    public final TextView dateTimeOriginalValue;
    public final TextView sizeValue;
    public final Toolbar toolbar;
    public final TextView dimensionsValue;


    // the same views under the names the EXIF loader and the edit listener use
    public final TextView orientationText;
    public final TextView dateTimeText;
    public final TextView exposureTimeText;
    public final TextView flashText;
    public final TextView apertureText;
    public final TextView fNumberText;
    public final TextView isoText;
    public final TextView descriptionText;
    public final TextView modelText;
    public final TextView makeText;
    public final TextView altitudeText;
    public final TextView latitudeText;
    public final TextView longitudeText;
    public final TextView dateTimeOriginalText;
    public final TextView dateTimeDigitizedText;
    public final TextView widthText;
    public final TextView heightText;
    public final TextView fileSizeText;
    public final ConstraintLayout emptyLayout;
    public final NestedScrollView infoContainer;
    public final NestedScrollView exifContainer;

    public ImageInfoBinding(CoordinatorLayout rootLayout,
            LinearLayout altitudeLayout,
            TextView altitudeValue,
            LinearLayout apertureLayout,
            TextView apertureValue,
            AppBarLayout appBarLayout,
            LinearLayout modelLayout,
            TextView modelValue,
            LinearLayout dateTimeLayout,
            TextView dateTimeValue,
            LinearLayout dateTimeDigitizedLayout,
            TextView dateTimeDigitizedValue,
            ConstraintLayout imageContainer,
            LinearLayout exposureLayout,
            TextView exposureValue,
            LinearLayout flashLayout,
            TextView flashValue,
            TextView focalLengthValue,
            ImageView imageView,
            LinearLayout isoLayout,
            TextView isoValue,
            LinearLayout latitudeLayout,
            TextView latitudeValue,
            LinearLayout longitudeLayout,
            TextView longitudeValue,
            LinearLayout makeLayout,
            TextView makeValue,
            LinearLayout descriptionLayout,
            TextView descriptionValue,
            LinearLayout orientationLayout,
            TextView orientationValue,
            ExtendedFloatingActionButton actionButton,
            NestedScrollView scrollView,
            LinearLayout dateTimeOriginalLayout,
            TextView dateTimeOriginalValue,
            TextView sizeValue,
            Toolbar toolbar,
            TextView dimensionsValue) {
        this.rootLayout = rootLayout;
        this.altitudeLayout = altitudeLayout;
        this.altitudeValue = altitudeValue;
        this.apertureLayout = apertureLayout;
        this.apertureValue = apertureValue;
        this.appBarLayout = appBarLayout;
        this.modelLayout = modelLayout;
        this.modelValue = modelValue;
        this.dateTimeLayout = dateTimeLayout;
        this.dateTimeValue = dateTimeValue;
        this.dateTimeDigitizedLayout = dateTimeDigitizedLayout;
        this.dateTimeDigitizedValue = dateTimeDigitizedValue;
        this.imageContainer = imageContainer;
        this.exposureLayout = exposureLayout;
        this.exposureValue = exposureValue;
        this.flashLayout = flashLayout;
        this.flashValue = flashValue;
        this.focalLengthValue = focalLengthValue;
        this.imageView = imageView;
        this.isoLayout = isoLayout;
        this.isoValue = isoValue;
        this.latitudeLayout = latitudeLayout;
        this.latitudeValue = latitudeValue;
        this.longitudeLayout = longitudeLayout;
        this.longitudeValue = longitudeValue;
        this.makeLayout = makeLayout;
        this.makeValue = makeValue;
        this.descriptionLayout = descriptionLayout;
        this.descriptionValue = descriptionValue;
        this.orientationLayout = orientationLayout;
        this.orientationValue = orientationValue;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.dateTimeOriginalLayout = dateTimeOriginalLayout;
        this.dateTimeOriginalValue = dateTimeOriginalValue;
        this.sizeValue = sizeValue;
        this.toolbar = toolbar;
        this.dimensionsValue = dimensionsValue;
        this.orientationText = orientationValue;
        this.dateTimeText = dateTimeValue;
        this.exposureTimeText = exposureValue;
        this.flashText = flashValue;
        this.apertureText = apertureValue;
        this.fNumberText = apertureValue;
        this.isoText = isoValue;
        this.descriptionText = descriptionValue;
        this.modelText = modelValue;
        this.makeText = makeValue;
        this.altitudeText = altitudeValue;
        this.latitudeText = latitudeValue;
        this.longitudeText = longitudeValue;
        this.dateTimeOriginalText = dateTimeOriginalValue;
        this.dateTimeDigitizedText = dateTimeDigitizedValue;
        this.widthText = dimensionsValue;
        this.heightText = focalLengthValue;
        this.fileSizeText = sizeValue;
        this.emptyLayout = imageContainer;
        this.infoContainer = scrollView;
        this.exifContainer = scrollView;
    }
}
