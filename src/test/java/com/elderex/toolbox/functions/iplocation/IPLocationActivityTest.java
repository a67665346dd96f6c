package com.elderex.toolbox.functions.iplocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** IP地址查询: an address -> its country/kind, province, city and ISP from the location service. */
@RunWith(RobolectricTestRunner.class)
public class IPLocationActivityTest {

    /** A snackbar an earlier test left would hold back this screen's. */
    @org.junit.Before
    public void forgetSnackbars() throws Exception {
        ScreenReader.forgetSnackbars();
    }

    /** The location found for the address is shown in the result rows; a malformed address is refused by the service. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheLocationOfTheAddress() throws Exception {
        IPLocationActivity activity = Robolectric.buildActivity(IPLocationActivity.class).setup().get();
        activity.binding.input.setText("192.168.1.20");
        shadowOf(Looper.getMainLooper()).idle();
        // The query button shows its picture.
        ImageButton query = (ImageButton) activity.binding.row7;
        assertTrue(query.getHeight() > 0 && query.getDrawable() != null);
        query.performClick();

        assertTrue(ScreenReader.await(() -> "192.168.1.20".contentEquals(activity.binding.label2.getText())));
        assertEquals(View.VISIBLE, activity.binding.row5.getVisibility());
        assertEquals("局域网地址", activity.binding.label1.getText().toString());
        // The IP地址 row holds the address, so on the phone it has a height, and a tap copies it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.row2.getHeight() > 0);
        activity.binding.row2.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("192.168.1.20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.binding.input.setText("300.1.1");
        activity.binding.row7.performClick();
        assertTrue(ScreenReader.await(() -> "查询失败：IP地址格式错误".equals(ScreenReader.snackbar(activity.binding.rootView))));
        assertEquals(View.GONE, activity.binding.row5.getVisibility());
    }

    /** Without an address nothing is asked and the user is told to type one. */
    @Test
    public void asksForAnAddress() {
        IPLocationActivity activity = Robolectric.buildActivity(IPLocationActivity.class).setup().get();
        activity.searchIp();
        assertEquals("请输入IP地址",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
