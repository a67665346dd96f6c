package com.elderex.toolbox.functions.menstrualperiod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The period tracker: until the cycle is set up, opening it leads to the settings first. */
@RunWith(RobolectricTestRunner.class)
public class MenstrualActivityTest {

    /** The job's first step: a user who has not set up the cycle is sent to the settings. */
    @Test
    public void withoutSetupTheSettingsOpenInstead() {
        MenstrualActivity activity = Robolectric.buildActivity(MenstrualActivity.class).setup().get();
        assertEquals(MenstrualSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
