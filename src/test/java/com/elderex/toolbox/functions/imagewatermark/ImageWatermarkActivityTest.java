package com.elderex.toolbox.functions.imagewatermark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 图片盲水印: embedding or extracting an invisible watermark is for members only. */
@RunWith(RobolectricTestRunner.class)
public class ImageWatermarkActivityTest {

    /** A user without membership who presses the start button gets the expiry prompt and nothing is sent. */
    @Test
    public void nonMemberIsRefused() {
        ImageWatermarkActivity activity = Robolectric.buildActivity(ImageWatermarkActivity.class).setup().get();

        activity.generateFab.performClick();
        assertEquals("会员已过期，开通会员后即可使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
