package com.elderex.toolbox.functions.phonenumber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 常用号码查询: the built-in list of service numbers, grouped; tapping a number opens the dialler with it. */
@RunWith(RobolectricTestRunner.class)
public class CommonPhoneNumberActivityTest {

    /** Tapping the police row opens the dialler with 110. */
    @Test
    public void tappingANumberDialsIt() {
        CommonPhoneNumberActivity activity = Robolectric.buildActivity(CommonPhoneNumberActivity.class).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getData().toString());
    }
}
