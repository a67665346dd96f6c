/*
 * Feeds three seek bars into LightActivity's color fields and calls applyColor after each change.
 * Programmatic changes count too, because fromUser is ignored. Kind 0 sets the hue, 1 the
 * saturation, and any other kind the brightness.
 */
package app.light;

import android.graphics.Color;
import android.widget.SeekBar;

import com.elderex.toolbox.functions.light.LightActivity;

public final class LightSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final LightActivity activity;

    public LightSeekBarListener(LightActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final LightActivity act = this.activity;
        switch (this.kind) {
            case 0:
                // Progress is used directly as the hue in degrees, with full saturation and value:
                // 120 gives pure green.
                act.color = Color.HSVToColor(new float[]{progress, 1.0f, 1.0f});
                act.applyColor();
                return;
            case 1:
                // Progress is scaled to a fraction: 50 becomes 0.5.
                act.saturation = progress / 100.0f;
                act.applyColor();
                return;
            default:
                act.brightness = progress / 100.0f;
                act.applyColor();
                return;
        }
    }
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
