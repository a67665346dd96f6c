package com.elderex.toolbox.functions.fuelconsumption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The fuel cost calculator: distance, money spent and price per litre give consumption and cost per km. */
@RunWith(RobolectricTestRunner.class)
public class FuelConsumptionActivityTest {

    private static FuelConsumptionActivity calculate(String distance, String cost, String price) {
        FuelConsumptionActivity activity = Robolectric.buildActivity(FuelConsumptionActivity.class).setup().get();
        activity.binding.rowCmyk.setText(distance);
        activity.binding.rowAlpha.setText(cost);
        activity.binding.titleText.setText(price);
        activity.binding.calculateButton.performClick();
        return activity;
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** 350 yuan at 7 yuan/L over 500 km is 50 L, 10 L/100km and 0.70 yuan/km; copy puts the summary on the clipboard. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void computesConsumptionAndCopiesTheSummary() {
        FuelConsumptionActivity activity = calculate("500", "350", "7");
        // The result card shows the results and its copy button on the phone.
        shadowOf(Looper.getMainLooper()).idle();
        for (Object shown : new Object[] {activity.binding.swatchImage, activity.binding.valueText, activity.binding.rowHue}) {
            assertTrue(((View) shown).getHeight() > 0);
        }
        assertEquals("10.00 L/100km", activity.binding.valueText.getText().toString());
        assertEquals("0.70 元/km", activity.binding.costPerKmText.getText().toString());
        assertEquals("50.00 L", activity.binding.rowPreview.getText().toString());

        activity.binding.rowHue.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("油耗计算结果：\n\n行驶里程：500.00 km\n加油金额：350.00 元\n油价：7.00 元/L\n加油量：50.00 L\n"
                + "油耗：10.00 L/100km\n每公里花费：0.70 元/km\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Missing or non-positive values are refused, and no copy button shows before a result. */
    @Test
    public void refusesMissingOrNonPositiveInput() {
        FuelConsumptionActivity activity = calculate("", "350", "7");
        assertEquals("请输入行驶里程", toastText());
        assertFalse(activity.binding.rowHue.isShown());
        calculate("500", "350", "0");
        assertEquals("油价必须大于0", toastText());
    }
}
