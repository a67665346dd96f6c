package com.elderex.toolbox.functions.dalmenex;

import static org.junit.Assert.assertTrue;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 彩虹屁: a compliment from the server is shown. */
@RunWith(RobolectricTestRunner.class)
public class DalmeNexActivityTest {

    /** The compliment of the reply is shown as it is; the next button brings another. */
    @Test
    public void showsTheTextOfTheReply() throws Exception {
        DalmeNexActivity activity = Robolectric.buildActivity(DalmeNexActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.textView.getText().toString().contains("彩虹屁")));
        String first = activity.binding.textView.getText().toString();

        activity.binding.secondaryButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.binding.textView.getText().toString().contains("彩虹屁")
                && !first.equals(activity.binding.textView.getText().toString())));
    }
}
