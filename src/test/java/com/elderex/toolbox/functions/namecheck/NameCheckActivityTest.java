package com.elderex.toolbox.functions.namecheck;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
}
