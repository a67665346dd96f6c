package com.elderex.toolbox.functions.bmi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.ui3.DialogManager;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The BMI tool: index and advice, with the thresholds that differ by the gender picked on the screen's radios. */
@RunWith(RobolectricTestRunner.class)
public class BMIActivityTest {

    private static String resultFor(int genderRadio, float height, float weight) {
        BMIActivity activity = Robolectric.buildActivity(BMIActivity.class).setup().get();
        activity.findViewById(genderRadio).performClick();
        activity.height = height;
        activity.weight = weight;
        ((View) activity.binding.calculateBtn).performClick();
        return ((TextView) DialogManager.confirmDialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsTheIndexWithTheAdviceForItsRange() {
        assertEquals("您的BMI指数为：22.9\n\n恭喜！您的体重在正常范围内，请继续保持健康的生活方式。", resultFor(R.id.rb_male, 175, 70));
    }

    @Test
    public void womenReachTheOverweightRangeEarlier() {
        // 23.5 is normal for a man and overweight for a woman.
        assertEquals("您的BMI指数为：23.5\n\n体重偏重，建议控制饮食，增加运动量。", resultFor(R.id.rb_female, 160, 60.16f));
    }
}
