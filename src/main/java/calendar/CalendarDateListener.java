/*
 * Applies a date chosen in a date picker dialog to the activity's shared calendar, then refreshes
 * the shown date text and reloads that day's details, in that order.
 */
package calendar;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.elderex.toolbox.functions.calendar.CalendarActivity;

/**
 * 日期选择回调
 */
public final class CalendarDateListener implements DatePickerDialog.OnDateSetListener {
    public final CalendarActivity activity;
    
    public CalendarDateListener(CalendarActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based like Calendar's, so it is passed through unchanged.
        activity.calendar.set(year, month, day);
        activity.updateDateText();
        activity.loadDayInfo();
    }
}
