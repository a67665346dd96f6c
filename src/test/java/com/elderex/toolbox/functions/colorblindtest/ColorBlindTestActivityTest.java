package com.elderex.toolbox.functions.colorblindtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.elderex.toolbox.R;
import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The colour blindness test: each plate offers its own number among three different choices; the third question ends it. */
@RunWith(RobolectricTestRunner.class)
public class ColorBlindTestActivityTest {

    private static void assertPlateAmongChoices(ColorBlindTestActivity activity) {
        ColorBlindTestView plate = activity.findViewById(R.id.testView);
        List<String> choices = Arrays.asList(
                ((RadioButton) activity.findViewById(R.id.optionOne)).getText().toString(),
                ((RadioButton) activity.findViewById(R.id.optionTwo)).getText().toString(),
                ((RadioButton) activity.findViewById(R.id.optionThree)).getText().toString());
        assertTrue(choices.contains(String.valueOf(plate.getTestNumber())));
        assertEquals(3, new HashSet<>(choices).size());
    }

    @Test
    public void everyPlateOffersItsNumberUntilTheLastQuestion() {
        ColorBlindTestActivity activity = Robolectric.buildActivity(ColorBlindTestActivity.class).setup().get();
        MaterialButton next = activity.findViewById(R.id.colorBlindTestActionButton);

        assertPlateAmongChoices(activity);
        assertEquals("下一题", next.getText().toString());
        next.performClick();
        assertPlateAmongChoices(activity);
        next.performClick();
        assertPlateAmongChoices(activity);
        assertEquals("完成测试", next.getText().toString());
        next.performClick();
        assertTrue(activity.isFinishing());
    }
}
