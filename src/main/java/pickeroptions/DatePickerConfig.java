package pickeroptions;

import android.content.Context;

import app.datepicker.DateSelectionListener;

import java.util.Calendar;

import wheel.FillMode;

/**
 * Settings of a date picker dialog (pickerview.DatePickerDialog2): which fields show, whether the
 * date is lunar, the wheel colours, the starting date and the listener told of the picked date.
 */
public final class DatePickerConfig {
    public boolean[] fieldsVisible = {true, true, true, false, false, false};
    public boolean lunar;
    public int selectedTextColor;
    public int textColor;
    public int dividerColor;
    public int backgroundColor;
    public int highlightColor;
    public boolean loop;
    public FillMode fillMode;
    public int visibleItemCount = 7;
    public Context context;
    public DateSelectionListener listener;
    public Calendar initialDate;
}
