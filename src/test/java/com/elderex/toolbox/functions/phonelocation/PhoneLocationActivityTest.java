package com.elderex.toolbox.functions.phonelocation;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.idiom.ResultDisplayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 归属地查询: a mobile number gives its province, city, carrier and area code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLocationActivityTest {

    /** The location found for the number is shown in the result panel. */
    @Test
    public void showsTheLocationOfTheNumber() {
        PhoneLocationActivity activity = Robolectric.buildActivity(PhoneLocationActivity.class).setup().get();

        new ResultDisplayTask(activity, "13800138000", "北京", "北京", "中国移动", "010", 1).run();
        assertEquals(View.VISIBLE, activity.binding.resultLayout.getVisibility());
        assertEquals("北京", activity.binding.provinceText.getText().toString());
        assertEquals("中国移动", activity.binding.carrierText.getText().toString());
        assertEquals("010", activity.binding.areaCodeText.getText().toString());
    }

    /** Only an 11-digit number starting 13-19 is asked; another is marked on the field and nothing is sent. */
    @Test
    public void refusesANumberThatIsNotAMobileNumber() {
        PhoneLocationActivity activity = Robolectric.buildActivity(PhoneLocationActivity.class).setup().get();
        activity.binding.input.setText("12800138000");
        activity.queryLocation();
        assertEquals("请输入正确的手机号", activity.binding.input.getError().toString());

        activity.binding.input.setError(null);
        activity.binding.input.setText("1380013800");
        activity.queryLocation();
        assertEquals("请输入正确的手机号", activity.binding.input.getError().toString());
    }
}
