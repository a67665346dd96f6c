package com.elderex.toolbox.functions.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 网站收录查询: a domain gives the pages indexed per search engine. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteShouluActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void query(WebsiteShouluActivity activity, String domain) {
        activity.binding.searchInput.setText(domain);
        activity.binding.secondButton.performClick();
    }

    /** Job: domain -> indexed pages per engine listed, under the engines' names, for each domain asked. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheIndexedPages() throws Exception {
        WebsiteShouluActivity activity = Robolectric.buildActivity(WebsiteShouluActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View search = activity.binding.secondButton; // the button that says 查询
        assertTrue(search.getHeight() > 0 && "查询".equals(String.valueOf(search.getContentDescription())));
        for (String domain : new String[]{"example.org", "toolbox.example"}) {
            Object before = activity.adapter.items;
            query(activity, domain);
            assertTrue(ScreenReader.await(() -> activity.adapter.items != before && activity.adapter.getItemCount() == 6));
            String list = ScreenReader.textOf(activity.binding.recyclerView);
            assertTrue(list, list.contains("百度收录") && list.contains("360反链") && list.contains("谷歌收录"));
        }
    }

    /** An empty domain is refused; a domain the service rejects shows "查询失败：" and the message. */
    @Test
    public void refusesAnEmptyDomainAndShowsARejection() throws Exception {
        WebsiteShouluActivity activity = Robolectric.buildActivity(WebsiteShouluActivity.class).setup().get();
        query(activity, "");
        assertEquals("请输入域名", ScreenReader.latestToast());

        query(activity, "localhost");
        assertTrue(ScreenReader.await(() -> "查询失败：域名格式错误".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
    }
}
