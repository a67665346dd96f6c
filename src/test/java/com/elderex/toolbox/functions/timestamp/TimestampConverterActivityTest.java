package com.elderex.toolbox.functions.timestamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.TimeZone;

import com.elderex.toolbox.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The timestamp converter: a millisecond timestamp to a date and a typed date back to a timestamp. */
@RunWith(RobolectricTestRunner.class)
public class TimestampConverterActivityTest {

    private TimeZone saved;
    private TimestampConverterActivity activity;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        activity = Robolectric.buildActivity(TimestampConverterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    private static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** A timestamp becomes a date in the Chinese format; tapping the current timestamp copies just its number. */
    @Test
    public void timestampToDate() {
        ((TextView) activity.binding.timestampInput).setText("1700000000000");
        ((View) activity.binding.actionButton).performClick();
        assertEquals("转换结果：2023年11月14日 22:13:20", dialogMessage());

        String shown = ((TextView) activity.binding.currentTimestampText).getText().toString();
        assertTrue(shown, shown.matches("当前时间戳：\\d{13}"));
        ((View) activity.binding.currentTimestampText).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown.substring("当前时间戳：".length()), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A date in any of the accepted formats becomes a timestamp. */
    @Test
    public void dateToTimestamp() {
        ((TextView) activity.binding.dateInput).setText("2023/11/14 22:13:20");
        ((View) activity.binding.confirmButton).performClick();
        assertEquals("转换结果：1700000000000", dialogMessage());
    }

    /** Empty and unparsable input is refused with a hint. */
    @Test
    public void badInputIsRefused() {
        ((View) activity.binding.actionButton).performClick();
        assertEquals("请输入时间戳", toastText());
        ((TextView) activity.binding.dateInput).setText("14.11.2023");
        ((View) activity.binding.confirmButton).performClick();
        assertEquals("日期格式不正确", toastText());
    }

    /** With the other format button of the mode group checked, the typed timestamp counts in seconds. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void secondsTimestampToDate() {
        shadowOf(Looper.getMainLooper()).idle();
        View seconds = activity.findViewById(R.id.timestampConverterMaterialButton4);
        assertTrue(seconds.getHeight() > 0);
        // The unit choice says what it sets.
        assertEquals("输入时间戳单位", ((TextView) activity.findViewById(R.id.timestampConverterMaterialButton3)).getText().toString());
        seconds.performClick();
        ((TextView) activity.binding.timestampInput).setText("1700000000");
        ((View) activity.binding.actionButton).performClick();
        assertEquals("转换结果：2023年11月14日 22:13:20", dialogMessage());
    }
}
