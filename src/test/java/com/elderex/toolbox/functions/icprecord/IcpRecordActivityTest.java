package com.elderex.toolbox.functions.icprecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ICP filing lookup: the server's filing for the domain is listed; a refusal shows the service's message. */
@RunWith(RobolectricTestRunner.class)
public class IcpRecordActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static IcpRecordActivity lookUp(String domain) {
        IcpRecordActivity activity = Robolectric.buildActivity(IcpRecordActivity.class).setup().get();
        // On the phone the query button shows its picture, and the list has room for what it finds.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.secondButton.getDrawable() != null && activity.binding.secondButton.getHeight() > 0
                && activity.binding.recyclerView.getHeight() > 0);
        ((EditText) activity.binding.searchInput).setText(domain);
        activity.binding.secondButton.performClick();
        return activity;
    }

    /** Job: domain -> the server's hosting party, filing number, nature and audit time listed. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheFiling() throws Exception {
        IcpRecordActivity activity = lookUp("example.org");
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(activity.binding.recyclerView).contains("ICP备")));
        String list = ScreenReader.textOf(activity.binding.recyclerView);
        assertTrue(list, list.contains("example.org") && list.contains("个人"));
    }

    /** An empty domain is refused; one the server refuses shows "查询失败：" and its "message". */
    @Test
    public void refusesAnEmptyDomainAndShowsAFailedReply() throws Exception {
        IcpRecordActivity activity = Robolectric.buildActivity(IcpRecordActivity.class).setup().get();
        activity.binding.secondButton.performClick();
        assertEquals("请输入要查询的域名", ScreenReader.latestToast());

        IcpRecordActivity refused = lookUp("示例");
        assertTrue(ScreenReader.await(() -> ScreenReader.snackbar(refused.binding.rootLayout) != null));
        assertEquals("查询失败：域名格式不正确", ScreenReader.snackbar(refused.binding.rootLayout));
    }
}
