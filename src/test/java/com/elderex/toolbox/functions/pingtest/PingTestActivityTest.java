package com.elderex.toolbox.functions.pingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.toolbox.testing.ScreenReader;

import app.dispatch8.ActionTask;
import app.pingtest.PingInfo;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ping test: the server's ping result is listed; a failed reply shows the service's message. */
@RunWith(RobolectricTestRunner.class)
public class PingTestActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    /** Job: host -> ip, location and min/max/average times listed. */
    @Test
    public void listsThePingResult() {
        PingTestActivity activity = Robolectric.buildActivity(PingTestActivity.class).setup().get();
        PingInfo info = new PingInfo();
        info.host = "example.org";
        info.ip = "192.0.2.7";
        info.location = "北京";
        info.max = "30ms";
        info.min = "10ms";
        info.average = "20ms";
        ArrayList<PingInfo> results = new ArrayList<>();
        results.add(info);
        new ActionTask(3, activity, results).run();

        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains("IP: 192.0.2.7") && list.contains("位置: 北京") && list.contains("20ms"));
    }

    /** An empty address is refused; a reply with another code shows "测试失败：" and the message. */
    @Test
    public void refusesAnEmptyAddressAndShowsAFailedReply() throws Exception {
        PingTestActivity activity = Robolectric.buildActivity(PingTestActivity.class).setup().get();
        activity.binding.secondButton.performClick();
        assertEquals("请输入要测试的网址", ScreenReader.latestToast());

        new ActionTask(4, activity, new JSONObject("{\"code\":500,\"msg\":\"超时\"}")).run();
        assertEquals("测试失败：超时", ScreenReader.snackbar(activity.binding.rootLayout));
    }
}
