/*
 * Receives slider values for the BMI screen: mode 0 stores the value as the activity's height, any
 * other mode as its weight, and each updates the matching label.
 */
package app.listeners2;

import android.widget.TextView;

import app.callbacks.FloatValueCallback;

import com.elderex.toolbox.functions.bmi.BMIActivity;

public final class BmiSliderListener implements FloatValueCallback {
    public final int mode;
    public final BMIActivity activity;

    public BmiSliderListener(BMIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(float value) {
        BMIActivity activity = this.activity;
        switch (mode) {
            case 0 -> {
                // The label shows the value rounded to a whole number, while the stored float
                // keeps any fraction for the BMI calculation.
                activity.height = value;
                ((TextView) activity.binding.heightText).setText(String.format("%.0f", value));
            }
            default -> {
                activity.weight = value;
                ((TextView) activity.binding.weightText).setText(String.format("%.0f", value));
            }
        }
    }
}
