package com.elderex.toolbox.functions.days;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The anniversaries: a tab for all days and one per label, and the add button opens the day editor. */
@RunWith(RobolectricTestRunner.class)
public class DaysActivityTest {

    /** The job: the label tabs are shown and a new day is added through the editor. */
    @Test
    public void theLabelsAreTabsAndAddOpensTheEditor() {
        DaysActivity activity = Robolectric.buildActivity(DaysActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.binding.list;
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("家庭", tabs.getTabAt(1).getText().toString());

        ((View) activity.binding.state).performClick();
        assertEquals(addDayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
