package com.elderex.toolbox.functions.updatelog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list2.TextViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The changelog: every version's notes, newest first. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLogActivityTest {

    /** The list holds the 43 releases with 0.4.3 on top and the first beta at the bottom. */
    @Test
    public void newestVersionFirst() {
        UpdateLogActivity activity = Robolectric.buildActivity(UpdateLogActivity.class).setup().visible().get();
        RecyclerView list = activity.binding.recyclerView;
        assertEquals(43, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        TextViewHolder top = (TextViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("0.4.3", top.firstText.getText().toString());
        assertEquals("2025-09-28", top.secondText.getText().toString());
    }
}
