package com.elderex.toolbox.functions.phonelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 归属地查询: a mobile number gives its province, city, carrier and area code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLocationActivityTest {

    /** The number's place and carrier from the number service are shown in the result panel. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheLocationOfTheNumber() throws Exception {
        PhoneLocationActivity activity = Robolectric.buildActivity(PhoneLocationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the 查询 button shows its picture and has a size on the phone
        assertTrue(activity.binding.secondButton.getHeight() > 0 && activity.binding.secondButton.getDrawable() != null
                && "查询".contentEquals(activity.binding.secondButton.getContentDescription()));
        activity.binding.input.setText("13800138000");
        activity.binding.secondButton.performClick();

        assertTrue(ScreenReader.await(() -> "号段1380013".contentEquals(activity.binding.provinceText.getText())));
        assertEquals(View.VISIBLE, activity.binding.resultLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // each row a tap copies holds its name and value and has a size on the phone
        for (View row : new View[]{activity.binding.phoneItem, activity.binding.provinceItem, activity.binding.cityItem,
                activity.binding.carrierItem, activity.binding.areaCodeItem}) {
            assertTrue(row.getHeight() > 0 && row.isShown());
        }
        String shown = ScreenReader.textOf(activity.binding.root);
        assertTrue(shown, shown.contains("号段1380013") && shown.contains("中国移动"));
        // Each value stands in its own row: the number, its province, city, carrier and area code.
        assertEquals("13800138000", activity.binding.phoneText.getText().toString());
        assertEquals("号段1380013", activity.binding.provinceText.getText().toString());
        assertEquals("中国移动", activity.binding.carrierText.getText().toString());
        assertEquals("0001", activity.binding.areaCodeText.getText().toString());
        // A tapped row copies the value it shows, under its own name, which it shows too.
        assertEquals("运营商\n中国移动\n", ScreenReader.textOf(activity.binding.carrierItem));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.binding.carrierItem.performClick();
        assertEquals("已复制运营商: 中国移动", ScreenReader.snackbar(activity.binding.root));
        assertEquals("中国移动", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.binding.phoneItem.performClick();
        assertEquals("13800138000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.binding.areaCodeItem.performClick();
        assertEquals("0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.binding.input.setText("18912345678");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.root).contains("中国电信")));
    }

    /** Only an 11-digit number starting 13-19 is asked; another is marked on the field and nothing is sent. */
    @Test
    public void refusesANumberThatIsNotAMobileNumber() {
        PhoneLocationActivity activity = Robolectric.buildActivity(PhoneLocationActivity.class).setup().get();
        activity.binding.input.setText("12800138000");
        activity.queryLocation();
        assertEquals("请输入正确的手机号", activity.binding.input.getError().toString());

        activity.binding.input.setError(null);
        activity.binding.input.setText("1380013800");
        activity.queryLocation();
        assertEquals("请输入正确的手机号", activity.binding.input.getError().toString());
    }
}
