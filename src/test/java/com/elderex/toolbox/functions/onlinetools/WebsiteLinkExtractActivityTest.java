package com.elderex.toolbox.functions.onlinetools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import extractors.LinkExtractRunnable;
import toolsupport.ResultItem;

/** The link extractor: the address is checked, a failed fetch is reported, found links are listed and copied. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteLinkExtractActivityTest {

    private static void extract(WebsiteLinkExtractActivity activity, String address) {
        ((TextInputEditText) activity.findViewById(R.id.urlEditText)).setText(address);
        activity.findViewById(R.id.extractButton).performClick();
    }

    @Test
    public void checksTheAddress() {
        WebsiteLinkExtractActivity activity = Robolectric.buildActivity(WebsiteLinkExtractActivity.class).setup().get();

        extract(activity, "");
        assertEquals("请输入网址", ScreenReader.latestToast());
        extract(activity, "localhost");
        assertEquals("请输入有效的网址", ScreenReader.latestToast());
    }

    @Test
    public void aFailedFetchIsReported() throws Exception {
        WebsiteLinkExtractActivity activity = Robolectric.buildActivity(WebsiteLinkExtractActivity.class).setup().get();

        // Nothing listens on this local port, so the fetch fails at once.
        extract(activity, "127.0.0.1:1/page");
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ScreenReader.latestToast().startsWith("提取失败："));
    }

    @Test
    public void foundLinksAreListedAndCopied() {
        WebsiteLinkExtractActivity activity = Robolectric.buildActivity(WebsiteLinkExtractActivity.class).setup().get();
        ArrayList<ResultItem> found = new ArrayList<>();
        found.add(new ResultItem("图片", "https://example.org/a.png"));
        found.add(new ResultItem("脚本", "https://example.org/app.js"));

        new LinkExtractRunnable(24, activity, found).run();
        String shown = ScreenReader.textOf((View) activity.findViewById(R.id.resultList));
        assertTrue(shown.contains("https://example.org/a.png"));
        assertTrue(shown.contains("https://example.org/app.js"));

        Menu menu = ((MaterialToolbar) activity.findViewById(R.id.websiteLinkExtractToolbar)).getMenu();
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/a.png\nhttps://example.org/app.js",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
