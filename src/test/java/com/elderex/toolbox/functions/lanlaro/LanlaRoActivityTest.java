package com.elderex.toolbox.functions.lanlaro;

import static com.elderex.toolbox.testing.ScreenReader.find;
import static com.elderex.toolbox.testing.ScreenReader.shownAndSized;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui3.DialogManager;

import com.google.android.material.button.MaterialButton;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The visible frame-rate test: a code flashes for the level's time, the user picks it among two look-alikes. */
@RunWith(RobolectricTestRunner.class)
public class LanlaRoActivityTest {

    /** A result dialog an earlier test left showing belongs to that test's finished window: the first result here replaces it. */
    @Before
    public void forgetAnEarlierResultDialog() {
        DialogManager.mainDialog = null;
    }

    private static RadioButton optionShowing(LanlaRoActivity activity, boolean theCode) {
        for (Object option : new Object[]{activity.binding.optionOne, activity.binding.optionTwo, activity.binding.optionThree}) {
            RadioButton button = (RadioButton) option;
            if (button.getText().toString().equals(activity.currentCode) == theCode) {
                return button;
            }
        }
        throw new AssertionError("no such option");
    }

    private static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Job: the code shows for 1 s at level 1, then the options; picking the code scores and moves to a faster level. */
    @Test
    public void aRightPickScoresAndSpeedsUp() {
        LanlaRoActivity activity = Robolectric.buildActivity(LanlaRoActivity.class).setup().get();
        Set<String> options = new HashSet<>();
        options.add(((RadioButton) activity.binding.optionOne).getText().toString());
        options.add(((RadioButton) activity.binding.optionTwo).getText().toString());
        options.add(((RadioButton) activity.binding.optionThree).getText().toString());
        assertEquals(3, options.size());
        assertTrue(options.contains(activity.currentCode));

        ((MaterialButton) activity.binding.startButton).performClick();
        String code = activity.currentCode;
        assertEquals(code, ((TextView) activity.binding.codeText).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, ((View) activity.binding.resultCard).getVisibility());

        optionShowing(activity, true).setChecked(true);
        ((MaterialButton) activity.binding.startButton).performClick();
        assertEquals("恭喜！您的眼睛可视帧率已达到 1.0 FPS\n正确答案：" + code + "\n当前得分：1 分", dialogMessage());
        assertEquals(2, activity.level);
        assertEquals(800, activity.displayDuration);
    }

    /** Job: while the code flashes the choices are hidden; after it they show, sized, in the answer card under its prompt. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theChoicesShowInTheCardOnceTheCodeIsGone() {
        ActivityController<LanlaRoActivity> controller = Robolectric.buildActivity(LanlaRoActivity.class).setup();
        try {
            LanlaRoActivity activity = controller.get();
            View[] choices = {(View) activity.binding.optionOne, (View) activity.binding.optionTwo, (View) activity.binding.optionThree};
            MaterialButton start = (MaterialButton) activity.binding.startButton;
            assertTrue(shownAndSized(start));
            start.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(shownAndSized((View) activity.binding.codeText));
            assertEquals(activity.currentCode, ((TextView) activity.binding.codeText).getText().toString());
            for (View choice : choices) {
                assertFalse("a choice shows while the code flashes", shownAndSized(choice));
            }

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(shownAndSized(find((View) activity.binding.root, "请选择您刚才看到的内容")));
            for (View choice : choices) {
                assertTrue(shownAndSized(choice));
                ViewParent parent = choice.getParent();
                while (parent != null && parent != activity.binding.resultCard) {
                    parent = parent.getParent();
                }
                assertTrue("a choice stands outside the answer card", parent == activity.binding.resultCard);
            }
            RadioButton pick = optionShowing(activity, true);
            pick.performClick();
            assertTrue(pick.isChecked());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A wrong pick ends the run with the score so far. */
    @Test
    public void aWrongPickEndsTheRun() {
        LanlaRoActivity activity = Robolectric.buildActivity(LanlaRoActivity.class).setup().get();
        ((MaterialButton) activity.binding.startButton).performClick();
        String code = activity.currentCode;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        optionShowing(activity, false).setChecked(true);
        ((MaterialButton) activity.binding.startButton).performClick();
        assertEquals("很遗憾，您没有看清内容\n正确答案：" + code + "\n当前帧率：1.0 FPS\n最终得分：0 分", dialogMessage());
    }

    /** A look-alike differs from its code in exactly one place, letter for letter and digit for digit. */
    @Test
    public void lookAlikesChangeOneCharacterOfTheSameKind() {
        LanlaRoActivity activity = Robolectric.buildActivity(LanlaRoActivity.class).setup().get();
        for (int i = 0; i < 50; i++) {
            String alike = activity.generateRandomCode("A1O");
            int changed = 0;
            for (int j = 0; j < 3; j++) {
                if (alike.charAt(j) != "A1O".charAt(j)) {
                    changed++;
                    assertEquals(Character.isLetter("A1O".charAt(j)), Character.isLetter(alike.charAt(j)));
                }
            }
            assertEquals(1, changed);
        }
        assertNotEquals("A1O", activity.generateRandomCode("A1O"));
    }
}
