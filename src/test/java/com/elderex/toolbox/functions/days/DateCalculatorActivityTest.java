package com.elderex.toolbox.functions.days;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The date calculator: the days between two dates, and a date plus or minus a number of days. */
@RunWith(RobolectricTestRunner.class)
public class DateCalculatorActivityTest {

    private static void pickTodayIn(DateCalculatorActivity activity, Object field) {
        ((View) field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDatePicker<?> picker =
                (MaterialDatePicker<?>) activity.getSupportFragmentManager().findFragmentByTag("DATE_PICKER");
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picking start and end dates in the pickers shows their difference in days. */
    @Test
    public void twoPickedDatesGiveTheDayDifference() {
        DateCalculatorActivity activity = Robolectric.buildActivity(DateCalculatorActivity.class).setup().get();
        pickTodayIn(activity, activity.binding.first);
        pickTodayIn(activity, activity.binding.toolbar);
        assertEquals("相差天数：0天", ((TextView) activity.binding.avatarImage).getText().toString());

        activity.startDate = new GregorianCalendar(2024, Calendar.JANUARY, 1).getTime();
        activity.endDate = new GregorianCalendar(2024, Calendar.DECEMBER, 31).getTime();
        activity.showDayDifference();
        assertEquals("相差天数：365天", ((TextView) activity.binding.avatarImage).getText().toString());
    }

    /** A base date plus typed days gives the date; negative days say how many days before. */
    @Test
    public void baseDatePlusOrMinusDays() {
        DateCalculatorActivity activity = Robolectric.buildActivity(DateCalculatorActivity.class).setup().get();
        activity.baseDate = new GregorianCalendar(2024, Calendar.JANUARY, 31).getTime();
        TextView days = (TextView) activity.binding.actionButton;
        TextView result = (TextView) activity.binding.emailInput;
        days.setText("29");
        assertEquals("计算结果：2024年02月29日", result.getText().toString());
        days.setText("-1");
        assertEquals("计算结果：2024年01月30日（1天前）", result.getText().toString());
        days.setText("-");
        assertEquals(View.GONE, result.getVisibility());
    }

    /** West of UTC, the picked day (today) is the day shown in the date field and used for the result. */
    @Test
    public void westOfUtcThePickedDayIsShown() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        org.robolectric.android.controller.ActivityController<DateCalculatorActivity> controller = null;
        try {
            controller = Robolectric.buildActivity(DateCalculatorActivity.class).setup();
            DateCalculatorActivity activity = controller.get();
            ((TextView) activity.binding.actionButton).setText("0");
            pickTodayIn(activity, activity.binding.third);
            String today = new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.CHINA).format(new java.util.Date());
            assertEquals(today, ((TextView) activity.binding.third).getText().toString());
            assertEquals("计算结果：" + today, ((TextView) activity.binding.emailInput).getText().toString());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            java.util.TimeZone.setDefault(zone);
        }
    }
}
