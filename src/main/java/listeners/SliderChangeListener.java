package listeners;

import com.google.android.material.slider.Slider;

import com.elderex.toolbox.functions.watermark.WatermarkActivity;

/**
 * Takes a watermark slider's value into the activity and asks for a new preview. kind picks the
 * value: 0 spacing, 1 opacity, 2 rotation, 3 text size.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final WatermarkActivity activity;
    public final int kind;

    public SliderChangeListener(WatermarkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        WatermarkActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.spacing = value;
                break;
            case 1:
                activity.opacity = value;
                break;
            case 2:
                activity.rotation = value;
                break;
            default:
                activity.textSize = value;
                break;
        }
        activity.scheduleRefresh();
    }
}
