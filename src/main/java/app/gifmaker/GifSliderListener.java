/*
 * Keeps the settings sheet's labels in step with its sliders: index 0 rewrites the frame interval
 * text, and any other index recomputes the quality label.
 */
package app.gifmaker;

import com.google.android.material.slider.Slider;

import android.widget.TextView;

public final class GifSliderListener implements Slider.OnChangeListener {

    public final int index;
    public final GifSettingsDialog dialog;

    public GifSliderListener(GifSettingsDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    /**
     * Values are truncated to int before display, so 250.6 shows as 250. fromUser is ignored, so
     * changes made in code update the labels as well.
     */
    public final void onSliderValueChanged(float v, boolean fromUser) {
        switch (index) {
            case 0: // frame interval slider
            {
                ((TextView) dialog.bindings.emailInput).setText("播放间隔 (毫秒): " + (int) v);
                break;
            }
            default: // quality slider
            {
                dialog.updateQualityLabel((int) v);
                break;
            }
        }
    }

    @Override
    public final void onValueChange(Slider source, float value, boolean fromUser) {
        onSliderValueChanged(value, fromUser);
    }
}
