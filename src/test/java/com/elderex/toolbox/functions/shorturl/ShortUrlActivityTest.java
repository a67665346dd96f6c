package com.elderex.toolbox.functions.shorturl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.autoclick.AutoClickActionHandler;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The URL shortener: the service's short link for a long URL is shown and copied. */
@RunWith(RobolectricTestRunner.class)
public class ShortUrlActivityTest {

    private static Response reply(String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("text/plain")))
                .build();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString();
    }

    /** The typed address comes back as a short link on the link host; copy puts it on the clipboard. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theShortLinkIsShownAndCopied() throws Exception {
        ShortUrlActivity activity = Robolectric.buildActivity(ShortUrlActivity.class).setup().get();
        ((TextView) activity.binding.cache).setText("https://www.example.org/a/long/page?x=1");
        ((View) activity.binding.primary).performClick();
        assertTrue(ScreenReader.await(() -> activity.urlText != null && activity.urlText.startsWith("https://api.shortlink.example/s/")));
        String link = activity.urlText;
        assertEquals(link, ((TextView) activity.binding.tertiary).getText().toString());
        assertEquals(View.VISIBLE, ((View) activity.binding.holder).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // the result holds the link and its 复制 and 分享 buttons, each with a size on the phone
        assertTrue(((View) activity.binding.holder).getHeight() > 0 && ((View) activity.binding.tertiary).getHeight() > 0
                && ((View) activity.binding.secondary).getHeight() > 0 && ((View) activity.binding.loader).getHeight() > 0);

        ((View) activity.binding.secondary).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A JSON reply gives its "url"; an empty input is refused before any request. */
    @Test
    public void jsonReplyAndEmptyInput() throws Exception {
        ShortUrlActivity activity = Robolectric.buildActivity(ShortUrlActivity.class).setup().get();
        ((View) activity.binding.primary).performClick();
        assertEquals("请输入网址", toastText());

        new AutoClickActionHandler(activity).onResponse(reply("{\"url\":\"https://s.example/x\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://s.example/x", activity.urlText);
        assertEquals("转换完成", toastText());
    }
}
