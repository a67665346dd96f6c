package com.elderex.toolbox.functions.days;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The anniversary labels: a fourth label is for members only. */
@RunWith(RobolectricTestRunner.class)
public class DayLabelSortActivityTest {

    /** The gate: with the three default labels, a non-member asking for a new one gets the member prompt. */
    @Test
    public void aNonMemberCannotAddAFourthLabel() {
        DayLabelSortActivity activity = Robolectric.buildActivity(DayLabelSortActivity.class).setup().get();
        assertEquals(3, activity.labels.size());
        ((View) activity.binding.addButton).performClick();
        assertEquals("非会员最多可创建3个标签，开通会员后不受限制",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
