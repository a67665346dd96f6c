package layouts;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityImageToBase64Binding {
    public final SeekBar seekBar;
    public final LinearLayout blueOption;
    public final LinearLayout darkOption;
    public final SeekBar intensitySeekBar;
    public final LinearLayout orangeOption;
    public final LinearLayout purpleOption;
    public final CardView toggleCard;
    public final TextView toggleText;
    public final Toolbar toolbar;
    public final LinearLayout whiteOption;

    public ActivityImageToBase64Binding(ConstraintLayout rootLayout, CardView toggleCard, SeekBar intensityBar, LinearLayout purpleOption, LinearLayout blueOption, LinearLayout darkOption, LinearLayout whiteOption, LinearLayout orangeOption, Toolbar toolbar, TextView toggleText) {
        this.blueOption = blueOption;
        this.darkOption = darkOption;
        this.intensitySeekBar = intensityBar;
        this.orangeOption = orangeOption;
        this.purpleOption = purpleOption;
        this.toggleCard = toggleCard;
        this.toggleText = toggleText;
        this.toolbar = toolbar;
        this.whiteOption = whiteOption;
        this.seekBar = intensityBar;
    }
}
