package pickerconfig;

import android.content.Context;

import dates.DateSetListener;

import java.util.Calendar;

import wheel.FillMode;

/**
 * Settings of a date picker dialog (picker.DatePickerDialog2): which fields show (type: year,
 * month, day, hour, minute, second), the colours, the labels and button texts, the starting date
 * and the listener told of the picked date.
 */
public final class DatePickerConfig {
    public boolean[] type = {true, true, true, false, false, false};
    public boolean centerLabel;
    public int confirmColor;
    public int cancelColor;
    public int backgroundColor;
    public int titleBackgroundColor;
    public int textColor;
    public boolean cancelable = true;
    public FillMode fillMode;
    public int visibleItemCount = 7;
    public Context context;
    public DateSetListener listener;
    public String yearLabel;
    public String monthLabel;
    public String dayLabel;
    public String hourLabel;
    public String minuteLabel;
    public String secondLabel;
    public String confirmText;
    public String cancelText;
    public Calendar date;
}
