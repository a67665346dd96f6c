package com.elderex.toolbox.functions.websitesynthesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 网站综合查询: a domain gives the sections found for it (its DNS records here). */
@RunWith(RobolectricTestRunner.class)
public class WebsiteSynthesisActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static void search(WebsiteSynthesisActivity activity, String address) {
        activity.binding.searchInput.setText(address);
        activity.binding.secondButton.performClick();
    }

    /** Without input nothing is asked; an address that isn't one is refused by the service. */
    @Test
    public void asksForInputAndShowsARefusal() throws Exception {
        WebsiteSynthesisActivity activity = Robolectric.buildActivity(WebsiteSynthesisActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入网址", toast());

        search(activity, "not a domain");
        assertTrue(ScreenReader.await(() -> "查询失败：网址格式错误".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
    }

    /** The sections found for each address are listed: its A records, looked up on this machine. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheSectionsFound() throws Exception {
        WebsiteSynthesisActivity activity = Robolectric.buildActivity(WebsiteSynthesisActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View search = activity.binding.secondButton; // the button that says 查询
        assertTrue(search.getHeight() > 0 && "查询".equals(String.valueOf(search.getContentDescription())));
        for (String address : new String[]{"http://localhost/index.html", "127.0.0.1"}) {
            Object before = activity.adapter.items;
            search(activity, address);
            assertTrue(ScreenReader.await(() -> activity.adapter.items != before && activity.adapter.getItemCount() > 0));
            String list = ScreenReader.textOf(activity.binding.recyclerView);
            assertTrue(list, list.contains("DNS解析信息") && list.contains("- 127.0.0.1") && list.contains("区域: 本机"));
        }
    }
}
