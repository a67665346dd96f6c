package com.elderex.toolbox.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.catalog.ToolCatalog;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The catalog's web tools (房贷计算, 网速测试, 超值优惠): the in-app browser opens each tool's page. */
@RunWith(RobolectricTestRunner.class)
public class urlBrowseActivityTest {

    private static Intent catalogIntent(String title) {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        return ToolCatalog.createFunctionIntent(host, title);
    }

    /** 房贷计算 opens the browser on the mortgage page, titled with the tool's name. */
    @Test
    public void theMortgageToolLoadsItsPage() {
        Intent intent = catalogIntent("房贷计算");
        urlBrowseActivity browser = Robolectric.buildActivity(urlBrowseActivity.class, intent).setup().get();
        assertEquals("房贷计算", browser.binding.toolbar.getTitle().toString());
        assertEquals("https://m.fang.com/tools/?c=tools&a=worldJisuan", shadowOf(browser.binding.webView).getLastLoadedUrl());
    }

    /** The hidden web labels 网速测试 and 超值优惠 hand the browser their own page and title. */
    @Test
    public void theHiddenWebLabelsCarryTheirPages() {
        Intent speed = catalogIntent("网速测试");
        assertEquals(urlBrowseActivity.class.getName(), speed.getComponent().getClassName());
        assertEquals("https://m.speedtest.cn/", speed.getStringExtra("url"));
        assertEquals("网速测试", speed.getStringExtra("title"));
        Intent deals = catalogIntent("超值优惠");
        assertEquals("https://link.example/coupon", deals.getStringExtra("url"));
        assertEquals("超值优惠", deals.getStringExtra("title"));
    }
}
