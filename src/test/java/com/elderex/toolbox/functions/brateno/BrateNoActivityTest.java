package com.elderex.toolbox.functions.brateno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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

    /** The number's location, carrier and the spam reports about it are shown (the stand-in's), and a row copies its value. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheReportsAboutTheNumber() throws Exception {
        BrateNoActivity activity = Robolectric.buildActivity(BrateNoActivity.class).setup().get();
        activity.binding.phoneInput.setText("13812345678");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.adapter.getItemCount() > 0));
        shadowOf(Looper.getMainLooper()).idle();
        // the result holds the rows and the reports
        assertTrue(activity.binding.resultLayout.getHeight() > 0 && activity.binding.copyLayout.getHeight() > 0
                && activity.binding.list.getHeight() > 0);
        assertEquals("号段1381234", activity.binding.cityText.getText().toString());
        activity.binding.copyLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("号段1381234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
