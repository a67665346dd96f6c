package com.elderex.toolbox.functions.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** 万年历: a day picked from the date menu shows its lunar date and almanac; the arrows move a day; 时辰 opens that day's hours. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void aPickedDayShowsItsLunarDateAndAlmanac() throws Exception {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // today's reply comes first, as a user sees the day loaded before picking another: a later one would overwrite the picked day
        assertTrue(ScreenReader.await(() -> ((View) activity.binding.divider).isShown()));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_select_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 1, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2024年02月10日", activity.binding.titleLabel.getText().toString());
        TextView lunar = (TextView) activity.binding.rgbDivider;
        // 2024-02-10 is the Spring Festival, a 甲辰 day
        assertTrue(ScreenReader.await(() -> "正月初一".equals(lunar.getText().toString())));
        assertTrue(activity.binding.hsvLabel.getText().toString().endsWith("甲辰年【属龙】丙寅月甲辰日"));
        assertEquals("立春", activity.binding.hexInput.getText().toString());

        activity.binding.backButton.performClick();
        assertEquals("2024年02月11日", activity.binding.titleLabel.getText().toString());
        assertTrue(ScreenReader.await(() -> "正月初二".equals(lunar.getText().toString())));
        assertTrue(activity.binding.hsvLabel.getText().toString().endsWith("乙巳日"));

        activity.binding.inputTop.performClick();
        Intent hours = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShichenActivity.class.getName(), hours.getComponent().getClassName());
        assertEquals(2024, hours.getIntExtra("year", 0));
        assertEquals(1, hours.getIntExtra("month", 0));
        assertEquals(11, hours.getIntExtra("day", 0));
    }
}
