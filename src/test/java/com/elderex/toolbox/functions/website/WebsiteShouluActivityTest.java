package com.elderex.toolbox.functions.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.toolbox.testing.ScreenReader;

import app.jaltara.WebsiteQueryTask;
import app.website.ShouluQueryTask;
import app.website.ShouluResult;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The index-count lookup: indexed pages per engine are listed; a rejected query shows the message. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteShouluActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    /** Job: domain -> indexed pages per engine listed. */
    @Test
    public void listsTheIndexedPages() {
        WebsiteShouluActivity activity = Robolectric.buildActivity(WebsiteShouluActivity.class).setup().get();
        ShouluResult baidu = new ShouluResult();
        baidu.name = "百度收录";
        baidu.value = "12345";
        ArrayList<ShouluResult> results = new ArrayList<>();
        results.add(baidu);
        new WebsiteQueryTask(1, activity, results).run();

        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains("百度收录") && list.contains("12345"));
    }

    /** An empty domain is refused; a rejected query shows "查询失败：" and the message. */
    @Test
    public void refusesAnEmptyDomainAndShowsARejection() {
        WebsiteShouluActivity activity = Robolectric.buildActivity(WebsiteShouluActivity.class).setup().get();
        activity.binding.secondButton.performClick();
        assertEquals("请输入域名", ScreenReader.latestToast());

        new ShouluQueryTask(activity, "域名格式错误", 1).run();
        assertEquals("查询失败：域名格式错误", ScreenReader.snackbar(activity.binding.rootLayout));
    }
}
