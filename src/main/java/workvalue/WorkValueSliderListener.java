/*
 * Copies slider positions into the calculator activity's work-hours, commute-minutes and work-days
 * fields. It refreshes the matching caption on every value change, whether or not the user moved
 * the slider.
 */
package workvalue;

import com.google.android.material.slider.Slider;

import android.widget.TextView;


import com.elderex.toolbox.functions.workvalue.WorkValueCalculatorActivity;

/**
 * 滑块监听器
 */
public final class WorkValueSliderListener implements Slider.OnChangeListener {
    public final int mode; // 0 work hours, 1 commute, 2 work days
    public final WorkValueCalculatorActivity activity;

    public WorkValueSliderListener(WorkValueCalculatorActivity workValueCalculatorActivity, int mode) {
        this.mode = mode;
        this.activity = workValueCalculatorActivity;
    }

    /**
     * This overload does the actual update. fromUser is ignored, so slider changes made in code
     * also overwrite the fields.
     */
    public final void onValueChange(float value, boolean fromUser) {
        WorkValueCalculatorActivity workValueCalculatorActivity = this.activity;
        switch (this.mode) {
            case 0:
                double hours = value;
                workValueCalculatorActivity.workHoursPerDay = hours;
                ((TextView) workValueCalculatorActivity.binding.dividerView).setText(String.format("日均工作%.1f小时", hours));
                return;
            case 1:
                double minutes = value;
                workValueCalculatorActivity.commuteMinutes = minutes;
                workValueCalculatorActivity.binding.titleView.setText(String.format("通勤时间%.0f分钟", minutes));
                return;
            default:
                // The cast truncates rather than rounds, so 21.9 stores 21 days.
                int days = (int) value;
                workValueCalculatorActivity.workDaysPerMonth = days;
                ((TextView) workValueCalculatorActivity.binding.scrollView).setText(String.format("每月工作%d天", days));
                return;
        }
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Every mode, known or not, ends in the same two-argument overload, and the slider
        // argument is not used.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                onValueChange(value, fromUser);
                return;
        }
        onValueChange(value, fromUser);
    }
}
