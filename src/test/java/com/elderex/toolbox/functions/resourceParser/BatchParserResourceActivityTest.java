package com.elderex.toolbox.functions.resourceParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.parser.BatchParserCallback;

import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.testing.ScreenReader;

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
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

/** The home-page parser: a creator's page link -> the works of every page fetched, counted and merged. */
@RunWith(RobolectricTestRunner.class)
public class BatchParserResourceActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static final String LINK = "https://v.example/user/42";

    private static Response reply(String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.sample-service.example/api4/user/parse").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    /** The job: two pages of works are counted together, kept as one history row and opened as one list. */
    @Test
    public void pagesAreCountedMergedAndOpenedTogether() throws IOException {
        BatchParserResourceActivity activity = Robolectric.buildActivity(BatchParserResourceActivity.class).setup().get();
        BatchParserCallback callback = new BatchParserCallback(activity, LINK);
        callback.onResponse(null, reply("{\"code\":200,\"data\":{\"images\":[\"i1\"],\"audios\":[],\"video_url\":[\"v1\"]}}"));
        callback.onResponse(null, reply("{\"code\":200,\"data\":{\"images\":[],\"audios\":[],\"video_url\":[\"v2\"]}}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.binding.summaryLayout.getVisibility());
        assertEquals("视频2个 图片1个 ", activity.binding.summaryText.getText().toString());
        ParseHistory history = LitePal.findAll(ParseHistory.class).get(0);
        assertEquals(1, LitePal.findAll(ParseHistory.class).size());
        assertEquals(2, history.getVideoCount());

        activity.binding.firstButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParserResourceListActiviy.class.getName(), next.getComponent().getClassName());
        ParseResponse merged = (ParseResponse) next.getSerializableExtra("parseResponse");
        assertEquals(2, merged.getData().getVideo_url().size());
    }

    /** Parsing a home page is for members: a non-member gets the prompt. */
    @Test
    public void aNonMemberIsRefused() {
        BatchParserResourceActivity activity = Robolectric.buildActivity(BatchParserResourceActivity.class).setup().get();
        activity.binding.searchInput.setText(LINK);
        activity.binding.firstImageButton.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("会员已过期，开通会员后即可使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(false, activity.parsing);
    }

    @Test
    public void anEmptyPageAfterOthersEndsTheBatchKeepingTheSummary() throws IOException {
        BatchParserResourceActivity activity = Robolectric.buildActivity(BatchParserResourceActivity.class).setup().get();
        BatchParserCallback callback = new BatchParserCallback(activity, LINK);
        callback.onResponse(null, reply("{\"code\":200,\"data\":{\"images\":[\"i1\"],\"audios\":[\"a1\"],\"video_url\":[]}}"));
        callback.onResponse(null, reply("{\"code\":200,\"data\":{\"images\":[],\"audios\":[],\"video_url\":[]}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.responses.size());
        assertEquals("图片1个 音频1个", activity.binding.summaryText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.summaryLayout.getVisibility());
    }

    @Test
    public void withNothingParsedTheResultButtonOpensNothing() {
        BatchParserResourceActivity activity = Robolectric.buildActivity(BatchParserResourceActivity.class).setup().get();
        activity.binding.firstButton.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aServerErrorAndAFailedRequestEachEndTheParseWithTheirHint() throws IOException {
        BatchParserResourceActivity activity = Robolectric.buildActivity(BatchParserResourceActivity.class).setup().get();
        BatchParserCallback callback = new BatchParserCallback(activity, LINK);
        activity.parsing = true;
        callback.onResponse(null, new Response.Builder()
                .request(new Request.Builder().url("https://api.sample-service.example/api4/user/parse").build())
                .protocol(Protocol.HTTP_1_1).code(500).message("Server Error")
                .body(ResponseBody.create("", MediaType.get("application/json"))).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, activity.parsing);
        assertEquals("服务器响应异常，请稍后重试", ScreenReader.snackbar(activity.binding.root));

        activity.parsing = true;
        callback.onFailure(null, new IOException("timeout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, activity.parsing);
    }

    @Test
    public void aRefusedPageShowsTheServersMessage() throws IOException {
        BatchParserResourceActivity activity = Robolectric.buildActivity(BatchParserResourceActivity.class).setup().get();
        new BatchParserCallback(activity, LINK).onResponse(null, reply("{\"code\":403,\"msg\":\"主页已设为私密\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("主页已设为私密", ScreenReader.snackbar(activity.binding.root));
        assertEquals(0, activity.responses.size());
    }
}
