package com.elderex.toolbox.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first-run home layout chooser: the chosen layout is stored and the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class LayoutSelectorActivityTest {

    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (rowWithText(((ViewGroup) view).getChildAt(i), text) != null) {
                    return ((ViewGroup) view).getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Picking 垂直列表 marks it as chosen; confirming stores the list view mode, turns the chooser off and opens the main screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theChosenLayoutIsStored() {
        LayoutSelectorActivity activity = Robolectric.buildActivity(LayoutSelectorActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.binding.source;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View row = rowWithText(list, "垂直列表");
        row.performClick();
        assertEquals("垂直列表", activity.defaultLayoutName);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.ImageView chosen = rowWithText(list, "垂直列表").findViewById(com.elderex.toolbox.R.id.payload);
        assertTrue(ScreenReader.showsPicture(chosen));

        ((View) activity.binding.target).performClick();
        assertEquals("list", MMKV.defaultMMKV().decodeString("view_mode", ""));
        assertFalse(MMKV.defaultMMKV().decodeBool("showLayouSelect", true));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Confirming the default (圆形宫格) keeps the circle grid with four columns. */
    @Test
    public void theDefaultIsTheFourColumnCircleGrid() {
        LayoutSelectorActivity activity = Robolectric.buildActivity(LayoutSelectorActivity.class).setup().get();
        ((View) activity.binding.target).performClick();
        assertEquals("circle_grid", MMKV.defaultMMKV().decodeString("view_mode", ""));
        assertEquals(4, MMKV.defaultMMKV().decodeInt("circle_grid_columns", 0));
    }
}
