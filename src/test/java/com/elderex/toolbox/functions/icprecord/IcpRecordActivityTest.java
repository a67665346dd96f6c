package com.elderex.toolbox.functions.icprecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.toolbox.testing.ScreenReader;

import app.pdfconvert.ActionTask;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.icprecord.IcpRecordItem;

/** The ICP filing lookup: the filing of the reply is listed; a failed reply shows the service's message. */
@RunWith(RobolectricTestRunner.class)
public class IcpRecordActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    /** Job: domain -> hosting party, filing number, nature and audit time listed. */
    @Test
    public void listsTheFiling() {
        IcpRecordActivity activity = Robolectric.buildActivity(IcpRecordActivity.class).setup().get();
        IcpRecordItem item = new IcpRecordItem();
        item.domainName = "example.org";
        item.unitName = "示例公司";
        item.serviceLicense = "京ICP备00000000号";
        item.unitNature = "企业";
        item.auditDate = "2026-01-02";
        ArrayList<Object> items = new ArrayList<>();
        items.add(item);
        new ActionTask(5, activity, items).run();

        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains("示例公司") && list.contains("京ICP备00000000号") && list.contains("2026-01-02"));
    }

    /** An empty domain is refused; a failed reply shows "查询失败：" and its "message". */
    @Test
    public void refusesAnEmptyDomainAndShowsAFailedReply() throws Exception {
        IcpRecordActivity activity = Robolectric.buildActivity(IcpRecordActivity.class).setup().get();
        activity.binding.secondButton.performClick();
        assertEquals("请输入要查询的域名", ScreenReader.latestToast());

        new ActionTask(6, activity, new JSONObject("{\"code\":404,\"message\":\"未备案\"}")).run();
        assertEquals("查询失败：未备案", ScreenReader.snackbar(activity.binding.rootLayout));
    }
}
