package com.elderex.toolbox.functions.pingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.os.Looper;
import org.robolectric.annotation.Config;

/** 网站测速: an address gives its IP, location and connect times (timed for real on this machine). */
@RunWith(RobolectricTestRunner.class)
public class PingTestActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void test(PingTestActivity activity, String address) {
        activity.binding.searchInput.setText(address);
        activity.binding.secondButton.performClick();
    }

    /** Job: host -> ip, location and min/max/average times listed, for each address asked. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsThePingResult() throws Exception {
        PingTestActivity activity = Robolectric.buildActivity(PingTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the 测试 button shows its picture and, like the result list, has a size on the phone
        assertTrue(activity.binding.secondButton.getHeight() > 0 && activity.binding.secondButton.getDrawable() != null
                && "测试".contentEquals(activity.binding.secondButton.getContentDescription()) && activity.binding.recyclerView.getHeight() > 0);
        for (String address : new String[]{"localhost", "http://127.0.0.1:9/"}) {
            String host = address.startsWith("http") ? "127.0.0.1" : address;
            test(activity, address);
            assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains("主机: " + host)));
            String list = ScreenReader.textOf(activity.binding.recyclerView);
            assertTrue(list, list.contains("IP: 127.0.0.1") && list.contains("位置: 本机") && list.matches("(?s).*平均响应时间: [0-9.]+ms.*"));
        }
    }

    /** An empty address is refused; an address the service refuses shows "测试失败：" and the message. */
    @Test
    public void refusesAnEmptyAddressAndShowsAFailedReply() throws Exception {
        PingTestActivity activity = Robolectric.buildActivity(PingTestActivity.class).setup().get();
        test(activity, "");
        assertEquals("请输入要测试的网址", ScreenReader.latestToast());

        test(activity, "bad host!");
        assertTrue(ScreenReader.await(() -> "测试失败：网址格式错误".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
    }
}
