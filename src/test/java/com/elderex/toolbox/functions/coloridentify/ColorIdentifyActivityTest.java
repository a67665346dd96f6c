package com.elderex.toolbox.functions.coloridentify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import app.ui3.DialogManager;

import com.google.android.material.button.MaterialButton;

import ui.colorbox.ColorBoxView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The colour-difference game: find the one cell of another colour; the grid grows until a miss. */
@RunWith(RobolectricTestRunner.class)
public class ColorIdentifyActivityTest {

    private static ColorBoxView cell(ColorIdentifyActivity activity, boolean theOdd) {
        GridLayout grid = (GridLayout) activity.binding.owner;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ColorBoxView view = (ColorBoxView) grid.getChildAt(i);
            if ((view.getColorBox().position == activity.answerIndex) == theOdd) {
                return view;
            }
        }
        throw new AssertionError("no such cell");
    }

    /** Job: start -> 2x2 grid with one odd cell; finding it scores and grows the grid; a miss ends with the score. */
    @Test
    public void findingTheOddCellScoresAndAMissEnds() {
        ColorIdentifyActivity activity = Robolectric.buildActivity(ColorIdentifyActivity.class).setup().get();
        ((MaterialButton) activity.binding.holder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridLayout grid = (GridLayout) activity.binding.owner;
        assertEquals(4, grid.getChildCount());
        assertNotEquals(activity.targetHex, activity.alternateHex);
        assertEquals(activity.alternateHex, cell(activity, true).getColorBox().colorHex);
        assertEquals(activity.targetHex, cell(activity, false).getColorBox().colorHex);

        cell(activity, true).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分数: 1", ((TextView) activity.binding.list).getText().toString());
        assertEquals(9, grid.getChildCount());

        cell(activity, false).performClick();
        assertEquals("你的得分：1\n\n需要提高：你的色彩辨识能力有待提升，可以多加练习哦！",
                ((TextView) DialogManager.confirmDialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, ((View) activity.binding.holder).getVisibility());
    }

    /** A channel of the odd colour that would leave 0-255 is mirrored back inside. */
    @Test
    public void oddColourChannelsStayInRange() {
        ColorIdentifyActivity activity = Robolectric.buildActivity(ColorIdentifyActivity.class).setup().get();
        for (int base : new int[]{0, 128, 255}) {
            for (int i = 0; i < 100; i++) {
                int value = activity.jitterChannel(base, 78);
                assertEquals(true, value >= 0 && value <= 255);
            }
        }
    }
}
