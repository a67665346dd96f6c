package com.elderex.toolbox.functions.holidaycountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.holiday.SearchQuery;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 节日倒数: the coming solar and lunar holidays, nearest first, each with the days left. */
@RunWith(RobolectricTestRunner.class)
public class HolidayCountdownActivityTest {

    /** The list is sorted by days left, none in the past, and a fixed holiday that has passed comes back next year. */
    @Test
    public void listsTheComingHolidaysNearestFirst() throws Exception {
        HolidayCountdownActivity activity = Robolectric.buildActivity(HolidayCountdownActivity.class).setup().get();
        for (int i = 0; i < 1000 && activity.binding.progressBar.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.items.size() > 5);
        int previous = -1;
        boolean nationalDay = false;
        for (Object entry : activity.items) {
            SearchQuery holiday = (SearchQuery) entry;
            assertTrue(holiday.keyword, holiday.typeCode >= previous);
            previous = holiday.typeCode;
            if (holiday.keyword.endsWith("国庆节")) {
                nationalDay = true;
                assertTrue(holiday.label, holiday.label.endsWith("10月1日"));
            }
        }
        assertTrue(nationalDay);
        assertEquals(activity.items.size(), activity.binding.recyclerView.getAdapter().getItemCount());
    }

    /** Today is 0 days away and the same time tomorrow is 1. */
    @Test
    public void countsWholeDaysFromToday() {
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        assertEquals(0, HolidayCountdownActivity.daysUntil(today));
        assertEquals(1, HolidayCountdownActivity.daysUntil(tomorrow));
    }
}
