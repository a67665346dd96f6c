package com.elderex.toolbox.functions.highereducation;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 高校查询: a name gives the matching universities with city, level and type. */
@RunWith(RobolectricTestRunner.class)
public class HigherEducationActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        HigherEducationActivity activity = Robolectric.buildActivity(HigherEducationActivity.class).setup().get();
        activity.searchSchool();
        assertEquals("请输入要查询的高校名称", toast());
    }
}
