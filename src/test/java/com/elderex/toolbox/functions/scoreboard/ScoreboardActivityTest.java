package com.elderex.toolbox.functions.scoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.binding.ShapeBuilder;
import app.shape.ShapeAppearanceModel;

import com.google.android.material.shape.AbsoluteCornerSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scoreboard: two named teams (a tap renames one); each side's buttons count its score up and down (never below zero); reset clears both. */
@RunWith(RobolectricTestRunner.class)
public class ScoreboardActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void countsBothSidesAndResets() {
        ScoreboardActivity activity = Robolectric.buildActivity(ScoreboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the team names, each renamed by a tap, show from the start
        TextView leftName = (TextView) activity.views.leftLabel;
        TextView rightName = (TextView) activity.views.rightLabel;
        assertTrue(leftName.isShown() && leftName.getHeight() > 0 && rightName.isShown() && rightName.getHeight() > 0);
        assertEquals("团队一", leftName.getText().toString());
        assertEquals("团队二", rightName.getText().toString());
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

    /** The screen's holder also builds shapes: a default builder with all corner sizes set builds with those sizes. */
    @Test
    public void theHolderBuildsAShapeWithItsCornerSizes() {
        ShapeBuilder builder = new ShapeBuilder();
        builder.setAllCornerSizes(8f);
        ShapeAppearanceModel shape = builder.build();
        assertEquals(new AbsoluteCornerSize(8f), shape.topLeftSize);
        assertEquals(new AbsoluteCornerSize(8f), shape.bottomRightSize);
    }
}
