package com.elderex.toolbox.functions.boyfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The boyfriend score questionnaire: the form's answers go to the result page, which prices them. */
@RunWith(RobolectricTestRunner.class)
public class BoyfriendCalculatorActivityTest {

    private static void answer(ViewGroup questions, String title, String choice) {
        for (int i = 0; i < questions.getChildCount() - 1; i++) {
            if (questions.getChildAt(i) instanceof TextView && title.equals(((TextView) questions.getChildAt(i)).getText().toString())) {
                ViewGroup group = (ViewGroup) questions.getChildAt(i + 1);
                for (int j = 0; j < group.getChildCount(); j++) {
                    RadioButton button = (RadioButton) group.getChildAt(j);
                    if (choice.equals(button.getText().toString())) {
                        button.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no question " + title);
    }

    private static String scoreFor(boolean tiesShoes) {
        BoyfriendCalculatorActivity form = Robolectric.buildActivity(BoyfriendCalculatorActivity.class).setup().get();
        form.binding.editHeight.setText("180");
        form.binding.editWeight.setText("70");
        form.binding.editAge.setText("25");
        if (tiesShoes) {
            answer(form.binding.questionContainer, "给你系鞋带", "是");
        }
        form.binding.submitButton.performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(180, intent.getIntExtra("height", 0));
        BoyfriendResultActivity result = Robolectric.buildActivity(BoyfriendResultActivity.class, intent).setup().get();
        assertTrue(result.binding.titleText.getText().length() > 0);
        return result.binding.countText.getText().toString();
    }

    /** Submitting the form opens the result; answering 给你系鞋带 with 是 adds 200 to the price. */
    @Test
    public void answersChangeThePrice() {
        double without = Double.parseDouble(scoreFor(false).replace("分", ""));
        double with = Double.parseDouble(scoreFor(true).replace("分", ""));
        assertEquals(200.0, with - without, 0.001);
    }

    /** Without a height the form asks for it and opens nothing. */
    @Test
    public void heightIsRequired() {
        BoyfriendCalculatorActivity form = Robolectric.buildActivity(BoyfriendCalculatorActivity.class).setup().get();
        form.binding.submitButton.performClick();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("请输入身高", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }

    /** With every question answered the 27-line breakdown gets its full height and the score can be scrolled to. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aLongBreakdownLeavesTheScoreReachable() {
        BoyfriendCalculatorActivity form = Robolectric.buildActivity(BoyfriendCalculatorActivity.class).setup().get();
        form.binding.editHeight.setText("176");
        form.binding.editWeight.setText("128");
        form.binding.editAge.setText("29");
        ViewGroup questions = form.binding.questionContainer;
        for (int i = 0, asked = 0; i < questions.getChildCount(); i++) {
            if (questions.getChildAt(i) instanceof RadioGroup) {
                ((ViewGroup) questions.getChildAt(i)).getChildAt(asked++ % 2).performClick(); // 是, 否, 是, ...
            }
        }
        form.binding.submitButton.performClick();
        BoyfriendResultActivity result = Robolectric.buildActivity(BoyfriendResultActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView breakdown = result.binding.valueText;
        assertTrue(ScreenReader.shownAndSized(breakdown));
        assertEquals(breakdown.getLayout().getHeight() + breakdown.getTotalPaddingTop() + breakdown.getTotalPaddingBottom(),
                breakdown.getHeight());
        TextView score = result.binding.countText;
        score.requestRectangleOnScreen(new Rect(0, 0, score.getWidth(), score.getHeight()), true); // scroll to it
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        assertTrue(ScreenReader.shownAndSized(score) && score.getGlobalVisibleRect(seen));
        assertEquals(score.getHeight(), seen.height());
        assertTrue(score.getText().toString().endsWith(".0分"));
    }
}
