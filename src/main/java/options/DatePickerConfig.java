package options;

import android.content.Context;

import app.datepicker.DateSelectionListener;

import java.util.Calendar;

import wheel.FillMode;

/**
 * Settings of a date picker dialog (picker.DatePickerDialog2): which fields show (year, month,
 * day, hours, minutes, seconds), the wheel look, the labels and button texts, the starting date
 * and the listener told of the picked date.
 */
public final class DatePickerConfig {
    public boolean[] shownFields = {true, true, true, false, false, false};
    public boolean cyclic;
    public int highlightColor;
    public int accentColor;
    public int cancelTextColor;
    public int confirmTextColor;
    public int textColor;
    public boolean cancelable = true;
    public FillMode dividerType;
    public int visibleItemCount = 7;
    public Context context;
    public DateSelectionListener listener;
    public String yearLabel;
    public String monthLabel;
    public String dayLabel;
    public String hoursLabel;
    public String minutesLabel;
    public String secondsLabel;
    public String confirmText;
    public String cancelText;
    public Calendar date;
}
