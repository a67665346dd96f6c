package com.elderex.toolbox.functions.imagerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.imagerecognition.RecognitionResult;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The recognition result screen: the labels found in a picture, with confidence and description. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionResultActivityTest {

    private static RecognitionResult result(String title, double score, String description) {
        RecognitionResult result = new RecognitionResult();
        result.title = title;
        result.score = score;
        result.description = description;
        return result;
    }

    private static RecognitionResultActivity open(ArrayList<RecognitionResult> results) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecognitionResultActivity.class).putExtra("results", results);
        return Robolectric.buildActivity(RecognitionResultActivity.class, intent).setup().get();
    }

    /** The best label is shown first; tapping another label's chip shows that one. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheBestLabelAndSwitchesByChip() {
        ArrayList<RecognitionResult> results = new ArrayList<>();
        results.add(result("猫", 0.9512, "一种家养动物"));
        results.add(result("狗", 0.3, null));
        RecognitionResultActivity activity = open(results);
        assertTrue(((View) activity.binding.holder).getHeight() > 0); // the picture card, tapped for the details
        assertEquals("置信度: 95.12%", ((TextView) activity.binding.listing).getText().toString());
        assertEquals("一种家养动物", ((TextView) activity.binding.tertiary).getText().toString());
        ChipGroup chips = (ChipGroup) activity.binding.primary;
        assertEquals(2, chips.getChildCount());
        chips.getChildAt(1).performClick();
        assertEquals("置信度: 30.00%", ((TextView) activity.binding.listing).getText().toString());
        assertEquals("暂无详细描述", ((TextView) activity.binding.tertiary).getText().toString());
    }

    /** With no result the screen says nothing was recognised. */
    @Test
    public void noResultSaysSo() {
        RecognitionResultActivity activity = open(new ArrayList<>());
        assertEquals("置信度: 0%", ((TextView) activity.binding.listing).getText().toString());
        assertEquals("未能识别出结果", ((TextView) activity.binding.tertiary).getText().toString());
    }
}
