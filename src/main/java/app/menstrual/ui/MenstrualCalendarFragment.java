/*
 * Shows a month calendar with a title and previous and next buttons. onCreateView binds the views,
 * starts the shared Calendar at the current date, writes the title and hands the same Calendar to
 * the calendar view. MonthNavListener later moves that Calendar one month at a time and repeats
 * the title and view update. onResume clears the cycle cache before the calendar view redraws its
 * days.
 */
package app.menstrual.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.GlideRequestFragment;
import app.dispatch.AppHelper;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.menstrualperiod.views.MenstrualCalendarView;

import java.util.Calendar;
import java.util.Locale;

public class MenstrualCalendarFragment
extends GlideRequestFragment {
    public TextView titleView;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public MenstrualCalendarView calendarView;
    /**
     * Shared with MonthNavListener, which changes it in place; it is null until onCreateView runs.
     */
    public Calendar calendar;

    /**
     * MONTH counts from 0, so March (2) shows as 3.
     */
    public final void updateTitle() {
        // Locale.getDefault() controls how the year and month numbers are formatted into the fixed
        // pattern.
        String title = String.format(Locale.getDefault(), "%d\u5e74%d\u6708", this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH) + 1);
        this.titleView.setText((CharSequence)title);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_menstrual_calendar, viewGroup, false);
        this.titleView = (TextView)view.findViewById(R.id.title_text);
        this.prevButton = (ImageButton)view.findViewById(R.id.prev_button);
        this.nextButton = (ImageButton)view.findViewById(R.id.next_button);
        this.calendarView = (MenstrualCalendarView)view.findViewById(R.id.calendar_view);
        this.calendar = Calendar.getInstance();
        // The title shows the current month before any navigation happens.
        this.updateTitle();
        // Mode 0 steps back one month, and mode 1 steps forward.
        this.prevButton.setOnClickListener((View.OnClickListener)new MonthNavListener(this, 0));
        this.nextButton.setOnClickListener((View.OnClickListener)new MonthNavListener(this, 1));
        this.calendarView.setCurrentMonth(this.calendar);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cache is cleared and the days redrawn only when calendarView has been bound.
        if (this.calendarView != null) {
            AppHelper.resetCycleCache();
            this.calendarView.refreshDays();
        }
    }
}
