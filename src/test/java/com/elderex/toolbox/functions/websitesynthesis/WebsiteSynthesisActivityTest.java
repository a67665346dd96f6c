package com.elderex.toolbox.functions.websitesynthesis;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.listeners.TextEntry;
import app.task.TaskRunnable;

import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 网站综合查询: a domain gives its ICP record, whois, DNS and location. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteSynthesisActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        WebsiteSynthesisActivity activity = Robolectric.buildActivity(WebsiteSynthesisActivity.class).setup().get();
        activity.queryWebsite();
        assertEquals("请输入网址", toast());
    }

    /** The sections found for the domain (ICP record, whois...) are listed. */
    @Test
    public void listsTheSectionsFound() {
        WebsiteSynthesisActivity activity = Robolectric.buildActivity(WebsiteSynthesisActivity.class).setup().get();
        ArrayList<TextEntry> found = new ArrayList<>();
        TextEntry icp = new TextEntry();
        icp.title = "ICP备案主体";
        icp.description = "主体名称: 示例公司";
        found.add(icp);
        TextEntry whois = new TextEntry();
        whois.title = "WHOIS信息";
        whois.description = "注册商: 示例";
        found.add(whois);

        new TaskRunnable(6, activity, found).run();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("WHOIS信息", ((TextEntry) ((java.util.List<?>) activity.adapter.items).get(1)).title);
    }
}
