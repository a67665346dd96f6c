package com.elderex.toolbox.functions.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The compound interest calculator: principal, yearly rate and term give the total per period. */
@RunWith(RobolectricTestRunner.class)
public class CompoundInterestCalculatorActivityTest {

    private static CompoundInterestCalculatorActivity calculate(String principal, String rate, String term, int unitId) {
        CompoundInterestCalculatorActivity activity =
                Robolectric.buildActivity(CompoundInterestCalculatorActivity.class).setup().get();
        if (unitId != 0) {
            ((RadioButton) activity.findViewById(unitId)).setChecked(true);
        }
        ((TextView) activity.binding.toolbar).setText(principal);
        ((TextView) activity.binding.heartRateText).setText(rate);
        ((TextView) activity.binding.chart).setText(term);
        ((View) activity.binding.appBar).performClick();
        return activity;
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** Yearly compounding: 10000 at 5% for 2 years is 11025, one row per year. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void compoundsYearByYear() {
        CompoundInterestCalculatorActivity activity = calculate("10000", "5", "2", 0);
        shadowOf(Looper.getMainLooper()).idle();
        // the result card holds the total
        assertTrue(((View) activity.binding.statusText).getHeight() > 0 && ((View) activity.binding.subtitleText).getHeight() > 0);
        assertEquals("本息合计：11,025.00元", ((TextView) activity.binding.subtitleText).getText().toString());
        assertEquals(2, activity.rows.size());
    }

    /** The month button compounds the yearly rate monthly over a term counted in months. */
    @Test
    public void theMonthUnitCompoundsMonthly() {
        CompoundInterestCalculatorActivity activity = calculate("10000", "12", "2", R.id.compoundInterestCalculatorRadioButton2);
        assertEquals("月", ((TextView) activity.binding.titleText).getText().toString());
        assertEquals("本息合计：10,201.00元", ((TextView) activity.binding.subtitleText).getText().toString());
    }

    /** A blank field or a fractional term is refused with a hint. */
    @Test
    public void incompleteOrInvalidInputIsRefused() {
        CompoundInterestCalculatorActivity activity = calculate("10000", "", "2", 0);
        assertEquals("请填写完整信息", toastText());
        assertEquals(0, activity.rows.size());
        calculate("10000", "5", "2.5", 0);
        assertEquals("请输入有效的数字", toastText());
    }
}
