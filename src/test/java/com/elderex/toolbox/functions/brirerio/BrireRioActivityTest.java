package com.elderex.toolbox.functions.brirerio;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 芯片查询: a chip model gives its specifications. */
@RunWith(RobolectricTestRunner.class)
public class BrireRioActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        BrireRioActivity activity = Robolectric.buildActivity(BrireRioActivity.class).setup().get();
        activity.queryChip();
        assertEquals("请输入要查询的芯片型号", toast());
    }
}
