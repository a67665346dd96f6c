package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityRandomAstronomyBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final MaterialButton refreshButton;
    public final MaterialButton saveButton;
    public final MaterialButton shareButton;
    public final TextView descriptionText;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final Toolbar toolbar;

    public ActivityRandomAstronomyBinding(ConstraintLayout rootLayout, ImageView imageView, MaterialButton refreshButton, MaterialButton saveButton, MaterialButton shareButton, TextView descriptionText, ProgressBar progressBar, TextView titleText, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.refreshButton = refreshButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
