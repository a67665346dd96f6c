package com.elderex.toolbox.functions.badPoint;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dead-pixel test: each tap fills the screen with a solid, opaque colour. */
@RunWith(RobolectricTestRunner.class)
public class badPointActivityTest {

    /** The job: a tap on the screen shows a full opaque colour, the same on the navigation bar, with the hint gone. */
    @Test
    public void aTapFillsTheScreenWithASolidColour() {
        badPointActivity activity = Robolectric.buildActivity(badPointActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.titleView.getVisibility());

        activity.binding.rootLayout.performClick();

        int colour = ((ColorDrawable) activity.binding.rootLayout.getBackground()).getColor();
        assertEquals(0xFF, Color.alpha(colour));
        assertEquals(colour, activity.getWindow().getNavigationBarColor());
        assertEquals(View.GONE, activity.binding.titleView.getVisibility());
    }
}
