package com.elderex.toolbox.functions.websitesynthesis;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
}
