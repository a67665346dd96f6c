package com.elderex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dispatch3.Dispatcher;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The main screen's share handler: text shared to the app opens the parser or the resource sniffer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Shares the text as another app does: the package manager picks the activity, which is then started. */
    private static MainActivity share(String text) throws ClassNotFoundException {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        ComponentName target = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertNotNull("no activity takes a shared text", target);
        return (MainActivity) Robolectric.buildActivity(Class.forName(target.getClassName()).asSubclass(Activity.class),
                intent.setComponent(target)).setup().get();
    }

    /** A shared video-site link opens the universal parser with that link. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aVideoLinkOpensTheParser() throws Exception {
        MainActivity activity = share("快来看 https://b23.tv/AbC123 这个视频");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParserResource.class.getName(), next.getComponent().getClassName());
        assertEquals("https://b23.tv/AbC123", next.getStringExtra("shared_url"));
    }

    /** Any other link opens the in-app browser in sniffer mode; text without a link only says so. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void otherLinksOpenTheSnifferAndPlainTextIsRefused() throws Exception {
        MainActivity activity = share("https://www.example.org/page?id=1");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("sniffer_mode", false));
        assertEquals("https://www.example.org/page?id=1", next.getStringExtra("url"));

        MainActivity plain = share("没有链接的文字");
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertEquals("未检测到有效链接", ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
    }

    /**
     * A newer version offers its package: the dialog's button downloads it and shows how the download goes;
     * here (no network) it fails, and the button offers to retry.
     */
    @Test
    public void aNewVersionIsDownloadedFromItsDialog() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new Dispatcher(activity, 0).onResponse(new Response.Builder()
                .request(new Request.Builder().url("https://api.toolsite.example/api3/tool/api/getConfig").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"versionName\":\"9.0\",\"versionCode\":2000,\"updateLog\":\"新功能\","
                        + "\"downurl\":\"https://cdn.toolsite.example/toolbox.apk\",\"host\":\"https://api.toolsite.example/api3\"}",
                        MediaType.get("application/json"))).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenReader.latestDialog().contains("发现新版本 9.0"));
        TextView button = activity.menu.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("立即更新", button.getText().toString());

        button.performClick();
        // The download's start is told before its end, so the first change the button shows is the start.
        for (int i = 0; i < 500 && "立即更新".contentEquals(button.getText()); i++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                Thread.sleep(10);
            }
        }
        assertEquals("下载中...", button.getText().toString());
        assertTrue(activity.menu.isShowing());
        for (int i = 0; i < 1000 && !"重试".contentEquals(button.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("重试", button.getText().toString());
    }
}
