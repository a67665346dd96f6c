package com.elderex.toolbox.functions.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The DNS lookup: the records of the domain are listed; a name no resolver knows is refused. */
@RunWith(RobolectricTestRunner.class)
public class DomainQueryActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    /** Job: domain -> its DNS records (type, host, TTL) listed: a name of this machine and one the stand-in serves. */
    @Test
    public void listsTheRecordsOfTheDomain() throws Exception {
        DomainQueryActivity activity = Robolectric.buildActivity(DomainQueryActivity.class).setup().get();
        activity.binding.searchInput.setText("localhost");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.adapter.getItemCount() > 0));
        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains("A") && list.contains("TTL: 600") && list.contains("127.0.0.1"));

        activity.binding.searchInput.setText("cn.apihz.cn");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains("cn.apihz.cn")));
    }

    /** An empty domain is refused here; a name no resolver knows is refused by the service. */
    @Test
    public void refusesAnEmptyAndAnUnknownDomain() throws Exception {
        DomainQueryActivity activity = Robolectric.buildActivity(DomainQueryActivity.class).setup().get();
        activity.binding.secondButton.performClick();
        assertEquals("请输入域名", ScreenReader.latestToast());

        activity.binding.searchInput.setText("no-such-name.invalid");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> "查询失败：数据返回为空".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
        assertEquals(0, activity.adapter.getItemCount());
    }
}
