package binding;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

/**
 * Views of the vibrator screen: the combo, intensity and single cards with their slider and
 * start button, the stop button, the toolbar and the continuous switch.
 */
public final class VibratorBinding {
    public final CoordinatorLayout rootLayout;
    public final Slider comboVibrateSlider;
    public final Slider comboPauseSlider;
    public final MaterialButton comboButton;
    public final CardView comboCard;
    public final Slider intensitySlider;
    public final MaterialButton intensityButton;
    public final CardView intensityCard;
    public final Slider singleSlider;
    public final MaterialButton singleButton;
    public final CardView singleCard;
    public final FloatingActionButton stopButton;
    public final MaterialToolbar toolbar;
    public final MaterialSwitch continuousSwitch;

    public VibratorBinding(CoordinatorLayout rootLayout, Slider comboVibrateSlider, Slider comboPauseSlider,
            MaterialButton comboButton, CardView comboCard, Slider intensitySlider, MaterialButton intensityButton,
            CardView intensityCard, Slider singleSlider, MaterialButton singleButton, CardView singleCard,
            FloatingActionButton stopButton, MaterialToolbar toolbar, MaterialSwitch continuousSwitch) {
        this.rootLayout = rootLayout;
        this.comboVibrateSlider = comboVibrateSlider;
        this.comboPauseSlider = comboPauseSlider;
        this.comboButton = comboButton;
        this.comboCard = comboCard;
        this.intensitySlider = intensitySlider;
        this.intensityButton = intensityButton;
        this.intensityCard = intensityCard;
        this.singleSlider = singleSlider;
        this.singleButton = singleButton;
        this.singleCard = singleCard;
        this.stopButton = stopButton;
        this.toolbar = toolbar;
        this.continuousSwitch = continuousSwitch;
    }
}
