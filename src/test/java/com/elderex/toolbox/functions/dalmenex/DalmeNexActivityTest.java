package com.elderex.toolbox.functions.dalmenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 彩虹屁: a compliment from the server is shown and can be shared. */
@RunWith(RobolectricTestRunner.class)
public class DalmeNexActivityTest {

    /** The compliment of the reply is shown as it is; the next button brings another, the toolbar's 分享 hands it to a chooser. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheTextOfTheReply() throws Exception {
        DalmeNexActivity activity = Robolectric.buildActivity(DalmeNexActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> activity.binding.textView.getText().toString().contains("彩虹屁")));
        String first = activity.binding.textView.getText().toString();

        activity.binding.secondaryButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.binding.textView.getText().toString().contains("彩虹屁")
                && !first.equals(activity.binding.textView.getText().toString())));

        assertEquals(activity.binding.textView.getText().toString(), ScreenReader.sharedText(ScreenReader.share(activity, activity.binding.toolbar)));
    }
}
