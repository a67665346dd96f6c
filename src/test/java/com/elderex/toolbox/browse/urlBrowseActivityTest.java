package com.elderex.toolbox.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.browse.AddSniffedResourceTask;
import app.catalog.ToolCatalog;

import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;
import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser: web tools from the catalog, and the sniffer that collects a page's media. */
@RunWith(RobolectricTestRunner.class)
public class urlBrowseActivityTest {

    private static urlBrowseActivity open(String label) {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ToolCatalog.createFunctionIntent(catalog, label);
        return Robolectric.buildActivity(urlBrowseActivity.class, intent).setup().get();
    }

    /** The coupon tool: its web page is loaded in the in-app WebView. */
    @Test
    public void theCouponToolLoadsItsPage() {
        urlBrowseActivity activity = open("优惠券领取");
        assertEquals("https://link.example/coupon", shadowOf(activity.binding.webView).getLastLoadedUrl());
    }

    /** The sniffer: media found on the page are counted once each and opened as a list. */
    @Test
    public void sniffedMediaAreCountedAndOpenedAsAList() {
        urlBrowseActivity activity = open("资源嗅探");
        assertTrue(activity.snifferMode);
        activity.binding.sniffButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        new AddSniffedResourceTask(activity, "https://cdn.example/a.mp4", 1024, 2, "video/mp4").run();
        new AddSniffedResourceTask(activity, "https://cdn.example/a.mp4", 1024, 2, "video/mp4").run();
        new AddSniffedResourceTask(activity, "https://cdn.example/b.jpg", 10, 3, "image/jpeg").run();
        assertEquals("2", activity.binding.sniffCount.getText().toString());

        activity.binding.sniffButton.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnifferResourceListActiviy.class.getName(), list.getComponent().getClassName());
        assertEquals("已嗅探到 2 个资源", list.getStringExtra("title"));
    }

    @Test
    public void withoutTheAcceptedPolicyThePolicyScreenOpensInstead() {
        urlBrowseActivity activity = Robolectric.buildActivity(urlBrowseActivity.class,
                new Intent().putExtra("url", "https://link.example/coupon")).setup().get();
        assertEquals(policyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aResourceIsTypedByItsMimeTypeThenItsExtensionThenItsPath() {
        assertEquals(1, urlBrowseActivity.getMediaType("https://cdn.example/x.mp4", "audio/mpeg"));
        assertEquals(2, urlBrowseActivity.getMediaType("https://cdn.example/X.M3U8", null));
        assertEquals(3, urlBrowseActivity.getMediaType("https://cdn.example/img/123?a=1", "text/plain"));
        assertEquals(0, urlBrowseActivity.getMediaType("https://cdn.example/page.html", "text/html"));
    }

    @Test
    public void aSharedTextYieldsTheLinkInIt() {
        assertEquals("https://v.example/s/Ab1", urlBrowseActivity.extractUrl("看这个 https://v.example/s/Ab1 复制打开"));
        assertEquals("m.example.com/p/1", urlBrowseActivity.extractUrl("打开 m.example.com/p/1 看看"));
    }
}
