package com.elderex.toolbox.functions.brateno;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 骚扰电话查询: a phone number gives its spam tag and location. */
@RunWith(RobolectricTestRunner.class)
public class BrateNoActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        BrateNoActivity activity = Robolectric.buildActivity(BrateNoActivity.class).setup().get();
        activity.queryHarassment();
        assertEquals("请输入手机号", toast());
    }
}
