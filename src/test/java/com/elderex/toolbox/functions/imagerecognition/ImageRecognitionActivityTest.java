package com.elderex.toolbox.functions.imagerecognition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** 图片识别: picking a category (plants, animals, cars...) leads to the image picker, members only. */
@RunWith(RobolectricTestRunner.class)
public class ImageRecognitionActivityTest {

    /** A user without membership who taps the 植物 category keeps the choice but gets the expiry prompt. */
    @Test
    public void nonMemberIsRefused() {
        ImageRecognitionActivity activity = Robolectric.buildActivity(ImageRecognitionActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.binding.primary;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("植物", activity.selectedCategory);
        assertEquals("会员已过期，开通会员后即可使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
