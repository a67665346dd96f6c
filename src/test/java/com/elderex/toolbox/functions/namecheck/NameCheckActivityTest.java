package com.elderex.toolbox.functions.namecheck;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import android.view.View;
import app.medicine.callbacks.ParseResultRunnable;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 重名查询: a full name gives how many people share it and the male/female share. */
@RunWith(RobolectricTestRunner.class)
public class NameCheckActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        NameCheckActivity activity = Robolectric.buildActivity(NameCheckActivity.class).setup().get();
        activity.checkName();
        assertEquals("请输入姓名", toast());
    }

    /** The name found is shown with how many people share it and the male and female shares. */
    @Test
    public void showsHowManyShareTheName() {
        NameCheckActivity activity = Robolectric.buildActivity(NameCheckActivity.class).setup().get();

        new ParseResultRunnable(activity, "张伟", "299025", "91.5%", "8.5%", 1).run();
        assertEquals(View.VISIBLE, ((View) activity.binding.titleText).getVisibility());
        assertEquals("张伟", ((TextView) activity.binding.rowRgb).getText().toString());
        assertEquals("299025人", activity.binding.rowLightness.getText().toString());
        assertEquals("91.5%", ((TextView) activity.binding.previewImage).getText().toString());
        assertEquals("8.5%", activity.binding.rowSaturation.getText().toString());
    }
}
