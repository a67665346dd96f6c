package com.elderex.toolbox.functions.lanberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.uitask.UiTaskRunnable;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Table recognition: the camera and picture cards start it (members only); a recognised table replaces the cards. */
@RunWith(RobolectricTestRunner.class)
public class LanbeRiaActivityTest {

    /** Job: the cards can be reached on the phone, a non-member's tap is offered membership, a result shows in their place with its save item. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theCardsStartItAndAResultTakesTheirPlace() {
        LanbeRiaActivity activity = Robolectric.buildActivity(LanbeRiaActivity.class).setup().get();
        assertTrue(activity.binding.firstCard.getHeight() > 0 && activity.binding.secondCard.getHeight() > 0);

        activity.binding.secondCard.performClick();
        String dialog = ScreenReader.latestDialog();
        assertTrue(dialog, dialog.contains("会员已过期"));

        new UiTaskRunnable(9, activity, "| 品名 | 数量 |\n|---|---|\n| 苹果 | 3 |").run();
        assertEquals(View.GONE, activity.binding.linearLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.markdownView.getVisibility());
        assertTrue(activity.binding.toolbar.getMenu().findItem(R.id.save_table).isVisible());
    }
}
