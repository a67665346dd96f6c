package vibration;

import com.elderex.toolbox.functions.vibrator.VibratorActivity;
import com.google.android.material.slider.Slider;

/**
 * A slider change replays the vibration while it runs and the slider's card is the active one.
 * Actions 0 and 1 are the combo sliders, 2 the intensity slider and any other value the single
 * slider.
 */
public final class VibratorSliderListener implements Slider.OnChangeListener {
    public final int action;
    public final VibratorActivity activity;

    public VibratorSliderListener(VibratorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        VibratorActivity activity = this.activity;
        if (!activity.vibrating) {
            return;
        }
        boolean active;
        switch (action) {
            case 0:
            case 1:
                active = activity.binding.comboCard.isActivated();
                break;
            case 2:
                active = activity.binding.intensityCard.isActivated();
                break;
            default:
                active = activity.binding.singleCard.isActivated();
                break;
        }
        if (active) {
            activity.applyVibration();
        }
    }
}
