/*
 * Handles the calendar screen's navigation buttons, chosen by an action code fixed at
 * construction. Actions 0 and 1 move the activity's shared calendar back or forward one day, then
 * refresh the date text before reloading the day's details. Any other code opens the shichen
 * screen for the current date.
 */
package calendar;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.calendar.CalendarActivity;
import com.elderex.toolbox.functions.calendar.ShichenActivity;

import java.util.Calendar;

/**
 * 日历日期导航监听
 */
public final class CalendarNavListener implements View.OnClickListener {
    public final int action;
    public final CalendarActivity activity;
    
    public CalendarNavListener(CalendarActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Calendar.add carries over into month and year, so stepping back from the first
                // of a month lands on the last day of the previous month.
                activity.calendar.add(Calendar.DAY_OF_MONTH, -1);
                activity.updateDateText();
                activity.loadDayInfo();
                break;
            case 1:
                activity.calendar.add(Calendar.DAY_OF_MONTH, 1);
                activity.updateDateText();
                activity.loadDayInfo();
                break;
            default:
                // 时辰
                Intent intent = new Intent(activity, ShichenActivity.class);
                // The date goes out as three int extras, and the month keeps Calendar's zero-based
                // value.
                intent.putExtra("year", activity.calendar.get(Calendar.YEAR));
                intent.putExtra("month", activity.calendar.get(Calendar.MONTH));
                intent.putExtra("day", activity.calendar.get(Calendar.DAY_OF_MONTH));
                activity.startActivity(intent);
                break;
        }
    }
}
