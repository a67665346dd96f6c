package com.elderex.toolbox.functions.telrilor;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 电影台词搜索: a line of dialogue gives the films it comes from, page by page. */
@RunWith(RobolectricTestRunner.class)
public class TelriLorActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        TelriLorActivity activity = Robolectric.buildActivity(TelriLorActivity.class).setup().get();
        activity.onSearch();
        assertEquals("请输入要查询的电影台词", toast());
    }
}
