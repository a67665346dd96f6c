package com.elderex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's share handler: text shared to the app opens the parser or the resource sniffer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity share(String text) {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A shared video-site link opens the universal parser with that link. */
    @Test
    public void aVideoLinkOpensTheParser() {
        MainActivity activity = share("快来看 https://b23.tv/AbC123 这个视频");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParserResource.class.getName(), next.getComponent().getClassName());
        assertEquals("https://b23.tv/AbC123", next.getStringExtra("shared_url"));
    }

    /** Any other link opens the in-app browser in sniffer mode; text without a link only says so. */
    @Test
    public void otherLinksOpenTheSnifferAndPlainTextIsRefused() {
        MainActivity activity = share("https://www.example.org/page?id=1");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("sniffer_mode", false));
        assertEquals("https://www.example.org/page?id=1", next.getStringExtra("url"));

        MainActivity plain = share("没有链接的文字");
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertEquals("未检测到有效链接", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }
}
