package com.elderex.toolbox.functions.menstrualperiod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.menstrual.ui.MenstrualCycleFragment;
import app.menstrual.ui.MenstrualDatePickerListener;

import com.elderex.toolbox.testing.ScreenReader;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The period tracker: until the cycle is set up, opening it leads to the settings first. */
@RunWith(RobolectricTestRunner.class)
public class MenstrualActivityTest {

    /**
     * The job: a user who has not set up the cycle is sent to the settings; a last start 12 days back with a 6-day
     * period saved there, the tracker shows its pages under its toolbar and tabs, the period as over.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void withoutSetupTheSettingsOpenInstead() {
        MenstrualActivity activity = Robolectric.buildActivity(MenstrualActivity.class).setup().get();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenstrualSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        MenstrualSettingActivity setting = Robolectric.buildActivity(MenstrualSettingActivity.class, settings).setup().get();
        Calendar local = Calendar.getInstance();
        local.add(Calendar.DATE, -12);
        Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        picked.clear();
        picked.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DATE));
        new MenstrualDatePickerListener(setting, 0).onPositiveButtonClick(picked.getTimeInMillis());
        setting.periodLengthSlider.setValue(6);
        setting.endDateButton.performClick();

        MenstrualActivity tracker = Robolectric.buildActivity(MenstrualActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the cycle and calendar pages take the free height right under the toolbar and tabs: no other bar or pager shows
        View toolbar = tracker.binding.toolbar, tabs = tracker.binding.tabLayout, pager = tracker.binding.pager;
        assertTrue(ScreenReader.shownAndSized(toolbar) && ScreenReader.shownAndSized(tabs) && ScreenReader.shownAndSized(pager));
        assertEquals(toolbar.getBottom(), tabs.getTop());
        assertEquals(tabs.getBottom(), pager.getTop());
        assertEquals(((View) pager.getParent()).getHeight(), pager.getBottom());
        MenstrualCycleFragment cycle = (MenstrualCycleFragment) tracker.fragments[0];
        assertTrue(cycle.phaseView.getHeight() > 0);
        assertEquals("排卵期", cycle.phaseView.getText().toString());
    }
}
