package me.talrezo.colorpickerdialog.views.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for the colour picker library's RGB picker (me.talrezo colorpickerdialog, not served
 * by any registry here), written from the app's callers: one slider per channel (red, green,
 * blue, and alpha when enabled), each 0..255, with its value shown beside it. getColor() gives
 * the colour the sliders make; a listener hears every change.
 */
public class RGBPickerView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /** Told of each colour the sliders make. */
    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    public final SeekBar[] bars = new SeekBar[4];
    public final TextView[] values = new TextView[4];
    public boolean alphaEnabled;
    public OnColorChangeListener listener;

    public RGBPickerView(Context context) {
        this(context, null);
    }

    public RGBPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] labels = {"A", "R", "G", "B"};
        for (int i = 0; i < 4; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            row.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setOnSeekBarChangeListener(this);
            row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            TextView value = new TextView(context);
            row.addView(value, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            bars[i] = bar;
            values[i] = value;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setAlphaEnabled(false);
        setColor(Color.BLACK);
    }

    public void setAlphaEnabled(boolean enabled) {
        alphaEnabled = enabled;
        ((LinearLayout) bars[0].getParent()).setVisibility(enabled ? VISIBLE : GONE);
        if (!enabled) {
            bars[0].setProgress(255);
        }
    }

    public void setColor(int color) {
        bars[0].setProgress(alphaEnabled ? Color.alpha(color) : 255);
        bars[1].setProgress(Color.red(color));
        bars[2].setProgress(Color.green(color));
        bars[3].setProgress(Color.blue(color));
        updateValues();
    }

    public int getColor() {
        return Color.argb(alphaEnabled ? bars[0].getProgress() : 255, bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
    }

    public void updateValues() {
        for (int i = 0; i < 4; i++) {
            values[i].setText(String.valueOf(bars[i].getProgress()));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateValues();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
