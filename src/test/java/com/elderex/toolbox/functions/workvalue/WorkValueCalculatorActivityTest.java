package com.elderex.toolbox.functions.workvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import workvalue.WorkValuePickerCallback;

/** The job value calculator: the form's values go to the result screen, which scores them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WorkValueCalculatorActivityTest {

    private static WorkValueResultActivity resultFor(Intent intent) {
        return Robolectric.buildActivity(WorkValueResultActivity.class, intent).setup().get();
    }

    /** Calculate with the form's defaults opens the result: hourly wage, weekly hours and verdict. */
    @Test
    public void calculateOpensTheScoredResult() {
        WorkValueCalculatorActivity form = Robolectric.buildActivity(WorkValueCalculatorActivity.class).setup().get();
        // On the phone the income row holds its value and the last slider label is reached.
        assertTrue(((View) form.binding.headerView).getHeight() > 0 && ((View) form.binding.dividerView).getHeight() > 0);
        // each slider says beside its picture what it sets; every row's picture shows
        Object[][] sliders = {{form.binding.toggleView, "通勤时间"}, {form.binding.seekBarView, "每月工作天数"}, {form.binding.footerView, "日均工作时长"}};
        for (Object[] slider : sliders) {
            View caption = ScreenReader.find((View) ((View) slider[0]).getParent(), (String) slider[1]);
            assertTrue((String) slider[1], caption != null && caption.isShown() && caption.getWidth() > 0 && caption.getHeight() > 0);
        }
        for (int id : new int[] {R.id.workValueCalculatorImageView, R.id.workValueCalculatorImageView2, R.id.workValueCalculatorImageView3,
                R.id.workValueCalculatorImageView4, R.id.workValueCalculatorImageView5, R.id.workValueCalculatorImageView6, R.id.workValueCalculatorImageView7}) {
            ImageView picture = form.findViewById(id);
            assertTrue(picture.isShown() && picture.getHeight() > 0 && picture.getDrawable() != null);
        }
        form.binding.actionButton.performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(WorkValueResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4500.0, intent.getDoubleExtra("salary", 0), 0);
        assertEquals("本科", intent.getStringExtra("education"));

        WorkValueResultActivity result = resultFor(intent);
        // 4500 / ((8 + 30/60) h * 22 days)
        assertEquals("您的时薪：24.1元/小时", ((TextView) result.binding.appBar).getText().toString());
        assertEquals("低于上海市平均时薪25.9元", ((TextView) result.binding.dateText).getText().toString());
        assertEquals("您的周工作时间：46.8小时", ((TextView) result.binding.rootView).getText().toString());
        assertEquals("超出法定工作时间6.8小时", ((TextView) result.binding.chart).getText().toString());
        assertEquals("33.0分", ((TextView) result.binding.previewView).getText().toString());
        assertEquals("工作性价比较低", ((TextView) result.binding.statusText).getText().toString());
    }

    /** The sliders set hours, commute and days (labels follow); a typed income is kept; the form draws. */
    @Test
    public void slidersAndIncomeFeedTheForm() {
        WorkValueCalculatorActivity form = Robolectric.buildActivity(WorkValueCalculatorActivity.class).setup().visible().get();
        ((Slider) form.binding.footerView).setValue(10);
        ((Slider) form.binding.toggleView).setValue(45);
        ((Slider) form.binding.seekBarView).setValue(26);
        new WorkValuePickerCallback(form, 3).onInput("12000");
        assertEquals("日均工作10.0小时", ((TextView) form.binding.dividerView).getText().toString());
        assertEquals("通勤时间45分钟", form.binding.titleView.getText().toString());
        assertEquals("每月工作26天", ((TextView) form.binding.scrollView).getText().toString());
        // Drawing validates each slider's value against its range.
        View root = (View) form.binding.actionButton.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));

        form.binding.actionButton.performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(10.0, intent.getDoubleExtra("workHours", 0), 0);
        assertEquals(45.0, intent.getDoubleExtra("commuteTime", 0), 0);
        assertEquals(26, intent.getIntExtra("workDays", 0));
        assertEquals(12000.0, intent.getDoubleExtra("salary", 0), 0);
    }

    /** Without an income the form asks for one instead of opening the result. */
    @Test
    public void aMissingIncomeIsAskedFor() {
        WorkValueCalculatorActivity form = Robolectric.buildActivity(WorkValueCalculatorActivity.class).setup().get();
        form.monthlyIncome = 0;
        form.binding.actionButton.performClick();
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请输入月收入", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** Income below the living cost and a harmful workplace push the score below zero. */
    @Test
    public void harmfulWorkBelowLivingCostIsSeverelyUnbalanced() {
        Intent intent = new Intent()
                .putExtra("salary", 1000.0).putExtra("livingCost", 2000.0)
                .putExtra("workHours", 12.0).putExtra("commuteTime", 90.0).putExtra("workDays", 26)
                .putExtra("education", "初中及以下").putExtra("workEnvironment", "对健康有害或有威胁");
        WorkValueResultActivity result = resultFor(intent);
        assertEquals("严重不平衡", ((TextView) result.binding.statusText).getText().toString());
    }
}
