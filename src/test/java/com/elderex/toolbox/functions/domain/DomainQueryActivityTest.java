package com.elderex.toolbox.functions.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.toolbox.testing.ScreenReader;

import app.domain.DnsRecord;

import callbacks.TaskRunnable;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The DNS lookup: the records of the reply are listed; an empty result says none was found. */
@RunWith(RobolectricTestRunner.class)
public class DomainQueryActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    /** Job: domain -> its DNS records (type, host, TTL) listed. */
    @Test
    public void listsTheRecordsOfTheReply() {
        DomainQueryActivity activity = Robolectric.buildActivity(DomainQueryActivity.class).setup().get();
        DnsRecord record = new DnsRecord();
        record.name = "example.org";
        record.type = "A";
        record.ttl = 600;
        record.address = "192.0.2.1";
        ArrayList<DnsRecord> records = new ArrayList<>();
        records.add(record);
        new TaskRunnable(12, activity, records).run();

        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains("A") && list.contains("TTL: 600") && list.contains("192.0.2.1"));
    }

    /** An empty domain is refused; an empty record list clears the list and says none was found. */
    @Test
    public void refusesAnEmptyDomainAndReportsNoRecords() {
        DomainQueryActivity activity = Robolectric.buildActivity(DomainQueryActivity.class).setup().get();
        activity.binding.secondButton.performClick();
        assertEquals("请输入域名", ScreenReader.latestToast());

        new TaskRunnable(12, activity, new ArrayList<DnsRecord>()).run();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals("未找到域名解析记录", ScreenReader.snackbar(activity.binding.rootLayout));
    }
}
