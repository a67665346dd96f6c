package com.elderex.toolbox.functions.menstrualperiod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dispatch.AppHelper;
import app.menstrual.ui.MenstrualDatePickerListener;

import com.elderex.toolbox.database.MenstrualRecord;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The period settings: cycle and period length and the last start date become the cycle the tracker counts in. */
@RunWith(RobolectricTestRunner.class)
public class MenstrualSettingActivityTest {

    /** The caption shown above a slider on the phone. */
    private static String caption(View slider) {
        assertTrue(slider.getHeight() > 0);
        ViewGroup column = (ViewGroup) slider.getParent();
        TextView caption = (TextView) column.getChildAt(column.indexOfChild(slider) - 1);
        assertTrue(caption.getHeight() > 0);
        return caption.getText().toString();
    }

    /** The job: a start three days ago in a 30-day cycle makes today day 4, inside a 5-day period; each slider says which length it sets. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void savingSetsTheCycleTheTrackerCountsIn() {
        MenstrualSettingActivity activity = Robolectric.buildActivity(MenstrualSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周期长度", caption(activity.cycleLengthSlider));
        assertEquals("经期长度", caption(activity.periodLengthSlider));
        Calendar local = Calendar.getInstance();
        local.add(Calendar.DATE, -3);
        Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        picked.clear();
        picked.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DATE));
        new MenstrualDatePickerListener(activity, 0).onPositiveButtonClick(picked.getTimeInMillis());
        activity.cycleLengthSlider.setValue(30);
        activity.periodLengthSlider.setValue(5);

        activity.endDateButton.performClick();

        MMKV kv = MMKV.defaultMMKV();
        assertTrue(kv.decodeBool("menstrual_has_setup", false));
        assertFalse(kv.decodeBool("use_auto_calculation", true));
        assertEquals(30, kv.decodeInt("menstrual_cycle_length", 0));
        List<MenstrualRecord> records = LitePal.findAll(MenstrualRecord.class);
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).getRecordType());
        assertEquals(4, AppHelper.getCurrentCycleDay());
        assertEquals(1, AppHelper.getCurrentPhase());
        assertEquals(MenstrualActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
