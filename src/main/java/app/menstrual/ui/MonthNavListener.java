/*
 * Click handler for the calendar's arrow buttons. It moves the fragment's shared Calendar by one
 * month, rewrites the title and passes the same Calendar back to the calendar view. Mode 0 goes
 * back, and any other value goes forward.
 */
package app.menstrual.ui;

import android.view.View;

import java.util.Calendar;

public final class MonthNavListener implements View.OnClickListener {
    public final int mode;
    public final MenstrualCalendarFragment fragment;
    @Override
    public final void onClick(View view) {
        MenstrualCalendarFragment menstrualCalendarFragment = this.fragment;
        int mode = this.mode;
        switch (mode) {
            default: {
                // add carries into the year, e.g. December plus one gives January of the next
                // year.
                menstrualCalendarFragment.calendar.add(Calendar.MONTH, 1);
                menstrualCalendarFragment.updateTitle();
                menstrualCalendarFragment.calendarView.setCurrentMonth(menstrualCalendarFragment.calendar);
                break;
            }
            case 0: {
                // Going back from January gives December of the previous year.
                menstrualCalendarFragment.calendar.add(Calendar.MONTH, -1);
                menstrualCalendarFragment.updateTitle();
                menstrualCalendarFragment.calendarView.setCurrentMonth(menstrualCalendarFragment.calendar);
            }
        }
    }

    public MonthNavListener(MenstrualCalendarFragment menstrualCalendarFragment, int mode) {
        this.mode = mode;
        this.fragment = menstrualCalendarFragment;
    }
}
