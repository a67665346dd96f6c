package com.elderex.toolbox.functions.days;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The anniversary labels: a fourth label is for members only. */
@RunWith(RobolectricTestRunner.class)
public class DayLabelSortActivityTest {

    /** The gate: with the three default labels, a non-member asking for a new one gets the member prompt. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aNonMemberCannotAddAFourthLabel() {
        DayLabelSortActivity activity = Robolectric.buildActivity(DayLabelSortActivity.class).setup().get();
        assertEquals(3, activity.labels.size());
        // a label's row shows its delete picture on the phone
        shadowOf(Looper.getMainLooper()).idle();
        ImageView delete = ((RecyclerView) activity.binding.recyclerView).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.bindingHolderImageView);
        assertTrue(delete.isShown() && delete.getWidth() > 0 && delete.getDrawable() != null);
        assertEquals("删除", delete.getContentDescription());
        // the add button shows the add picture
        ImageView add = (ImageView) activity.binding.addButton;
        assertTrue(ScreenReader.showsPicture(add));
        assertEquals(R.drawable.ic_action_add, shadowOf(add.getDrawable()).getCreatedFromResId());
        add.performClick();
        assertEquals("非会员最多可创建3个标签，开通会员后不受限制",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
