package com.elderex.toolbox.functions.carinfo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 车辆查询: a car model gives its versions, prices and tags. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        CarInfoActivity activity = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        activity.queryCarInfo();
        assertEquals("请输入要查询的车型名称", toast());
    }
}
