/*
 * Slider listener that turns the slider value into a brush stroke width on the host activity. Each
 * change writes the value to the label with one decimal place. It then sets both brushSize and the
 * paint's stroke width to scale × 30 × value. The scale comes from computeBrushScale or
 * getBrushScale, depending on mode. The Slider callback forwards to the two-argument method.
 */
package weldefen.listeners;

import com.google.android.material.slider.Slider;

import android.widget.TextView;

import app.ThemedActivity;
import app.math.DecimalMath;

import com.elderex.toolbox.functions.imageEnhancement.BrushActivity;
import com.elderex.toolbox.functions.weldefen.WeldeFenActivity;

/**
 * Mode 0 requires a WeldeFenActivity host and any other mode a BrushActivity host. A wrong
 * pairing fails at the cast.
 */
public final class BrushSizeChangeListener implements Slider.OnChangeListener {
    public final int mode;
    public final ThemedActivity host;
    public final TextView valueView;

    public BrushSizeChangeListener(ThemedActivity host,TextView textView, int mode) {
        this.mode = mode;
        this.host = host;
        this.valueView = textView;
    }

    public void onValueChange(float value, boolean fromUser) {
        ThemedActivity target = this.host;
        TextView label = this.valueView;
        switch (mode) {
            case 0:
                WeldeFenActivity mosaicActivity = (WeldeFenActivity) target;
                label.setText(String.format("%.1f", value));
                // Example: with a scale of 1.5 and a slider value of 2.0, the width is 1.5 × 30 ×
                // 2.0 = 90. The brush dialog divides by the same product to recover 2.0.
                float strokeWidth = mosaicActivity.computeBrushScale() * 30.0f * value;
                // brushSize is the value the brush dialog later divides back into a slider
                // position, so it must stay in step with the paint.
                mosaicActivity.brushSize = strokeWidth;
                mosaicActivity.paint.setStrokeWidth(strokeWidth);
                break;
            default:
                BrushActivity brushActivity = (BrushActivity) target;
                label.setText(String.format("%.1f", value));
                float brushWidth = brushActivity.getBrushScale() * 30.0f * value;
                brushActivity.brushSize = brushWidth;
                brushActivity.paint.setStrokeWidth(brushWidth);
                break;
        }
    }

    @Override
    public void onValueChange(Slider source, float value, boolean fromUser) {
        // Both modes hand the event to the same method.
        switch (mode) {
            case 0:
                onValueChange(value, fromUser);
                break;
            default:
                onValueChange(value, fromUser);
                break;
        }
    }
}
