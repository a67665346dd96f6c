package com.elderex.toolbox.functions.girlfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The girlfriend score questionnaire: the form's answers go to the result page, which prices them. */
@RunWith(RobolectricTestRunner.class)
public class GirlfriendCalculatorActivityTest {

    private static void answer(ViewGroup questions, String title, String choice) {
        for (int i = 0; i < questions.getChildCount() - 1; i++) {
            if (questions.getChildAt(i) instanceof TextView && title.equals(((TextView) questions.getChildAt(i)).getText().toString())) {
                ViewGroup group = (ViewGroup) questions.getChildAt(i + 1);
                for (int j = 0; j < group.getChildCount(); j++) {
                    RadioButton button = (RadioButton) group.getChildAt(j);
                    if (choice.equals(button.getText().toString())) {
                        assertTrue(button.getHeight() > 0);
                        button.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no question " + title);
    }

    /** The result page for the form with these answers (question, choice, question, choice …). */
    private static GirlfriendResultActivity resultFor(String... answers) {
        GirlfriendCalculatorActivity form = Robolectric.buildActivity(GirlfriendCalculatorActivity.class).setup().get();
        form.binding.heightInput.setText("165");
        form.binding.weightInput.setText("50");
        form.binding.ageInput.setText("22");
        form.binding.dumpCountInput.setText("1");
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < answers.length; i += 2) {
            answer(form.binding.questionContainer, answers[i], answers[i + 1]);
        }
        form.binding.submitButton.performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(165, intent.getIntExtra("height", 0));
        GirlfriendResultActivity result = Robolectric.buildActivity(GirlfriendResultActivity.class, intent).setup().get();
        assertTrue(result.binding.titleText.getText().length() > 0);
        assertTrue(result.binding.valueText.getText().toString().contains("甩别人1次: -40\n"));
        return result;
    }

    /** The score under the result lines, reached on the phone by scrolling the result. */
    private static double score(GirlfriendResultActivity result) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.binding.countText.getHeight() > 0);
        return Double.parseDouble(result.binding.countText.getText().toString().replace("分", ""));
    }

    /**
     * Submitting the form opens the result with its lines; answering 有酒窝 with 有 adds 60 to the price; each question
     * adds the line it asks about.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void answersChangeThePrice() {
        double without = score(resultFor());
        assertEquals(60.0, score(resultFor("有酒窝", "有")) - without, 0.001);

        GirlfriendResultActivity traits = resultFor("浮夸打扮", "是", "要你逃课陪她玩", "是", "懂得自重", "是");
        String lines = traits.binding.valueText.getText().toString();
        assertTrue(lines.contains("人妖非主流浮夸打扮: -400\n"));
        assertTrue(lines.contains("要你逃课陪她玩: -100\n"));
        assertTrue(lines.contains("懂得自重: +150\n"));
        assertEquals(-350.0, score(traits) - without, 0.001);

        // Every question answered with its first choice: a long result, scrolled down to its score.
        ViewGroup questions = Robolectric.buildActivity(GirlfriendCalculatorActivity.class).setup().get().binding.questionContainer;
        java.util.List<String> every = new java.util.ArrayList<>();
        for (int i = 0; i < questions.getChildCount() - 1; i++) {
            if (questions.getChildAt(i + 1) instanceof RadioGroup) {
                every.add(((TextView) questions.getChildAt(i)).getText().toString());
                every.add(((RadioButton) ((RadioGroup) questions.getChildAt(i + 1)).getChildAt(0)).getText().toString());
            }
        }
        score(resultFor(every.toArray(new String[0])));
    }

    /** Without a height the form asks for it and opens nothing. */
    @Test
    public void heightIsRequired() {
        GirlfriendCalculatorActivity form = Robolectric.buildActivity(GirlfriendCalculatorActivity.class).setup().get();
        form.binding.submitButton.performClick();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("请输入身高", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }
}
