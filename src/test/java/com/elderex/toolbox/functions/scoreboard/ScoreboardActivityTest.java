package com.elderex.toolbox.functions.scoreboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scoreboard: each side's buttons count its score up and down (never below zero); reset clears both. */
@RunWith(RobolectricTestRunner.class)
public class ScoreboardActivityTest {

    @Test
    public void countsBothSidesAndResets() {
        ScoreboardActivity activity = Robolectric.buildActivity(ScoreboardActivity.class).setup().get();
        TextView left = (TextView) activity.views.leftScore;
        TextView right = (TextView) activity.views.rightScore;

        ((View) activity.views.leftSecondButton).performClick();
        ((View) activity.views.leftSecondButton).performClick();
        ((View) activity.views.leftFirstButton).performClick();
        ((View) activity.views.rightFirstButton).performClick();
        ((View) activity.views.rightSecondButton).performClick();
        assertEquals("1", left.getText().toString());
        assertEquals("1", right.getText().toString());

        ((View) activity.views.firstActionButton).performClick();
        assertEquals("0", left.getText().toString());
        assertEquals("0", right.getText().toString());
        assertEquals("等待开始", ((TextView) activity.views.timeText).getText().toString());
    }
}
