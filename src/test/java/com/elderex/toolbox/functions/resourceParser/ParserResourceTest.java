package com.elderex.toolbox.functions.resourceParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.parser.ParserResourceCallback;
import app.ui3.DialogManager;

import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

/** The universal parser: a post link -> media URLs, saved to history and opened in the result list. */
@RunWith(RobolectricTestRunner.class)
public class ParserResourceTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static final String LINK = "https://v.example/share/123";

    private static Response reply(int code, String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.sample-service.example/api4/video/parse").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("Bad Gateway")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    private static String confirmMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Types a link and presses parse, as a user whose phone claims a membership (set by the test itself). */
    private static ParserResource parse(String link) {
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        ParserResource activity = Robolectric.buildActivity(ParserResource.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the 解析 button shows its picture and has a size on the phone
        assertTrue(activity.binding.secondButton.getHeight() > 0 && activity.binding.secondButton.getDrawable() != null
                && "解析".contentEquals(activity.binding.secondButton.getContentDescription()));
        activity.binding.searchInput.setText(link);
        activity.binding.secondButton.performClick();
        return activity;
    }

    /** The job: a post's media from the service are stored as a history row and the result list opens with them. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPostsMediaAreSavedAndOpenTheResultList() throws Exception {
        String link = "https://www.douyin.com/video/7301";
        ParserResource activity = parse(link);
        assertTrue(ScreenReader.await(() -> shadowOf(activity).peekNextStartedActivity() != null));

        ParseHistory history = LitePal.findAll(ParseHistory.class).get(0);
        assertEquals(link, history.getUrl());
        assertEquals(1, history.getVideoCount());
        assertEquals(3, history.getImageCount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParserResourceListActiviy.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((ParseResponse) next.getSerializableExtra("parseResponse")).getData().getImages().size());
        assertFalse(activity.parsing);
    }

    /** The service sends a creator's page link on to the home-page parser, and refuses a link of no platform it knows. */
    @Test
    public void aProfileLinkGoesToTheBatchParserAndAnUnknownOneIsRefused() throws Exception {
        String profile = "https://www.douyin.com/user/42";
        ParserResource activity = parse(profile);
        assertTrue(ScreenReader.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatchParserResourceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(profile, next.getStringExtra("url"));

        ParserResource other = parse("https://v.example/share/123");
        assertTrue(ScreenReader.await(() -> !other.parsing));
        assertEquals("原因：暂不支持该链接，请检查链接是否正确\n\n可以尝试一下资源嗅探功能哦，支持所有网页！", confirmMessage());
        assertEquals(0, LitePal.findAll(ParseHistory.class).size());
    }

    /** Parsing is for members: a user without membership gets the prompt and no request is made. */
    @Test
    public void aNonMemberIsRefused() {
        ParserResource activity = Robolectric.buildActivity(ParserResource.class).setup().get();
        activity.binding.searchInput.setText(LINK);
        activity.binding.secondButton.performClick();

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("会员已过期，开通会员后即可使用此功能", shadowOf(prompt).getMessage().toString());
        assertFalse(activity.parsing);
    }

    /** A reply without media saves nothing; every work the stand-in answers has media, so the reply is handed. */
    @Test
    public void anEmptyReplySavesNothing() throws IOException {
        ParserResource activity = Robolectric.buildActivity(ParserResource.class).setup().get();
        new ParserResourceCallback(activity, LINK).onResponse(null, reply(200,
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"images\":[],\"audios\":[],\"video_url\":[]}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, LitePal.findAll(ParseHistory.class).size());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** An HTTP error status shows its body's detail; the stand-in answers this call with none, so the reply is handed. */
    @Test
    public void aFailedHttpStatusShowsTheDetailOfTheBody() throws IOException {
        ParserResource activity = Robolectric.buildActivity(ParserResource.class).setup().get();
        new ParserResourceCallback(activity, LINK).onResponse(null, reply(502, "{\"detail\":\"上游超时\"}"));
        assertEquals("原因：上游超时\n\n可以尝试一下资源嗅探功能哦，支持所有网页！", confirmMessage());
    }

    /** A failed request (no network; the stand-in always answers this host) ends the parse with a retry hint. */
    @Test
    public void aFailedRequestEndsTheParseWithARetryHint() {
        ParserResource activity = Robolectric.buildActivity(ParserResource.class).setup().get();
        activity.parsing = true;
        new ParserResourceCallback(activity, LINK).onFailure(null, new IOException("timeout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.parsing);
        assertEquals("解析失败，请重试", ScreenReader.snackbar(activity.binding.rootLayout));
    }
}
