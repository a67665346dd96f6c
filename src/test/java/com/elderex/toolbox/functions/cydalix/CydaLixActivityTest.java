package com.elderex.toolbox.functions.cydalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The number-to-Chinese tool: six renderings of a typed number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CydaLixActivityTest {

    private static CydaLixActivity typed(String number) {
        CydaLixActivity activity = Robolectric.buildActivity(CydaLixActivity.class).setup().get();
        activity.binding.input.setText(number);
        return activity;
    }

    /** Job: number -> plain, capital and money forms, simplified and traditional; a row copies its form. */
    @Test
    public void rendersTheNumberInSixFormsAndCopies() {
        CydaLixActivity activity = typed("100200.5");

        assertEquals(View.VISIBLE, activity.binding.row1.getVisibility());
        assertEquals("一十万零二百点五零", activity.binding.label1.getText().toString());
        assertEquals("壹拾万零贰佰点伍零", activity.binding.label2.getText().toString());
        assertEquals("壹拾万零贰佰元伍角", activity.binding.label3.getText().toString());
        assertEquals("一十萬零二百点五零", activity.binding.label4.getText().toString());
        assertEquals("壹拾萬零貳佰点伍零", activity.binding.label5.getText().toString());
        assertEquals("壹拾萬零貳佰元伍角", activity.binding.label6.getText().toString());

        // The row holds the form it copies, so on the phone it has a height.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.row2.getHeight() > 0);
        activity.binding.row2.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("一十万零二百点五零", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A group of four zeros gets no unit of its own: one 零 stands for it.
        CydaLixActivity hundredMillion = typed("100001000");
        assertEquals("一亿零一千", hundredMillion.binding.label1.getText().toString());
        assertEquals("壹亿零壹仟元整", hundredMillion.binding.label3.getText().toString());
        assertEquals("一十亿", typed("1000000000").binding.label1.getText().toString());
    }

    /** Money form: a whole amount ends in 整, cents alone give 分, a negative amount starts with 负. */
    @Test
    public void moneyFormBranches() {
        assertEquals("叁元整", typed("3").binding.label3.getText().toString());
        assertEquals("零伍分", typed("0.05").binding.label3.getText().toString());
        assertEquals("负贰元伍角", typed("-2.5").binding.label3.getText().toString());
    }

    /** A fraction that rounds up to a whole hundredth carries into the integer: 2.999 is three yuan. */
    @Test
    public void aFractionRoundingToOneCarries() {
        CydaLixActivity activity = typed("2.999");
        assertEquals("三", activity.binding.label1.getText().toString());
        assertEquals("叁元整", activity.binding.label3.getText().toString());
    }

    /** Text that is not a plain number, and numbers of a trillion or more, hide the results. */
    @Test
    public void invalidOrTooLargeInputHidesTheResults() {
        assertEquals(View.GONE, typed("1.").binding.row1.getVisibility());
        assertEquals(View.GONE, typed("10000000000000").binding.row1.getVisibility());
        assertEquals(View.VISIBLE, typed("9999999999999").binding.row1.getVisibility());
    }

    /** The clear button empties the input and hides the results. */
    @Test
    public void clearButtonEmptiesTheInput() {
        CydaLixActivity activity = typed("12");
        activity.binding.backButton.performClick();
        assertEquals("", activity.binding.input.getText().toString());
        assertEquals(View.GONE, activity.binding.row1.getVisibility());
    }
}
