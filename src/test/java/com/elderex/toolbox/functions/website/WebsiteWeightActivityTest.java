package com.elderex.toolbox.functions.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.toolbox.testing.ScreenReader;

import app.jaltara.WebsiteQueryTask;
import app.website.WebsiteRecord;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The site weight lookup: the engines' weights are listed; a failed reply shows the service's message. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteWeightActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    /** Job: domain -> weight per search engine listed. */
    @Test
    public void listsTheWeightPerEngine() {
        WebsiteWeightActivity activity = Robolectric.buildActivity(WebsiteWeightActivity.class).setup().get();
        ArrayList<WebsiteRecord> weights = new ArrayList<>();
        weights.add(new WebsiteRecord("百度", "3", "https://img.example/bd3.png", "1200", "PC"));
        weights.add(new WebsiteRecord("必应", "5", "https://img.example/by5.png", "800", "PC"));
        new WebsiteQueryTask(3, activity, weights).run();

        assertEquals(2, activity.adapter.getItemCount());
        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains("百度") && list.contains("必应"));
    }

    /** An empty domain is refused; a reply with another code shows "查询失败：" and the message. */
    @Test
    public void refusesAnEmptyDomainAndShowsAFailedReply() throws Exception {
        WebsiteWeightActivity activity = Robolectric.buildActivity(WebsiteWeightActivity.class).setup().get();
        activity.binding.secondButton.performClick();
        assertEquals("请输入域名", ScreenReader.latestToast());

        new WebsiteQueryTask(4, activity, new JSONObject("{\"code\":400,\"msg\":\"额度不足\"}")).run();
        assertEquals("查询失败：额度不足", ScreenReader.snackbar(activity.binding.rootLayout));
    }
}
