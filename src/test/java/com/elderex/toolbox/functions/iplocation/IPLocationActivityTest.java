package com.elderex.toolbox.functions.iplocation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.idiom.ResultDisplayTask;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 全球IP查询: an IP address gives its country, province, city and ISP. */
@RunWith(RobolectricTestRunner.class)
public class IPLocationActivityTest {

    /** The location found for the address is shown in the result rows. */
    @Test
    public void showsTheLocationOfTheAddress() {
        IPLocationActivity activity = Robolectric.buildActivity(IPLocationActivity.class).setup().get();

        new ResultDisplayTask(activity, "中国", "8.8.8.8", "广东", "深圳", "电信", 3).run();
        assertEquals(View.VISIBLE, activity.binding.row5.getVisibility());
        assertEquals("中国", activity.binding.label1.getText().toString());
        assertEquals("8.8.8.8", activity.binding.label2.getText().toString());
        assertEquals("电信", activity.binding.label5.getText().toString());
    }

    /** Without an address nothing is asked and the user is told to type one. */
    @Test
    public void asksForAnAddress() {
        IPLocationActivity activity = Robolectric.buildActivity(IPLocationActivity.class).setup().get();
        activity.searchIp();
        assertEquals("请输入IP地址",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
