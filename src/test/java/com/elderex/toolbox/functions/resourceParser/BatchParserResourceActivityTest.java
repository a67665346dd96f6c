package com.elderex.toolbox.functions.resourceParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.parser.BatchParserCallback;

import com.elderex.toolbox.entity.ParseResponse;
import com.google.android.material.chip.Chip;
import com.elderex.toolbox.R;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The home-page parser: a creator's page link -> the works of every page fetched, counted and merged. */
@RunWith(RobolectricTestRunner.class)
public class BatchParserResourceActivityTest {

    /** Material's SnackbarManager is process-wide: forget a snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        ScreenReader.forgetSnackbars();
    }

    private static final String LINK = "https://v.example/user/42";
    private static final String PROFILE = "https://www.douyin.com/user/42";

    /** The phone claims a membership (set by the test itself); the link is typed into the screen. */
    private static BatchParserResourceActivity open(String link) {
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        BatchParserResourceActivity activity = Robolectric.buildActivity(BatchParserResourceActivity.class).setup().get();
        activity.binding.searchInput.setText(link);
        return activity;
    }

    /** Presses the button and waits for the page's answer. */
    private static void press(BatchParserResourceActivity activity, View button) throws InterruptedException {
        button.performClick();
        assertTrue(ScreenReader.await(() -> !activity.parsing));
    }

    /**
     * The job: a creator's pages of works (three at the service) are fetched one by one, counted together and kept as
     * one history row; the page after the last is empty and ends the batch keeping the summary; the result button
     * opens them as one list (in list form on the phone, each card showing its cover).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void pagesAreCountedMergedAndOpenedTogether() throws Exception {
        BatchParserResourceActivity activity = open(PROFILE);
        press(activity, activity.binding.firstImageButton);
        assertEquals(View.VISIBLE, activity.binding.summaryLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // the summary holds the counts, the next page and the result list
        assertTrue(activity.binding.summaryLayout.getHeight() > 0 && activity.binding.summaryText.getHeight() > 0
                && activity.binding.secondButton.getHeight() > 0 && activity.binding.firstButton.getHeight() > 0);
        assertEquals("视频1个 图片3个 音频1个", activity.binding.summaryText.getText().toString());
        press(activity, activity.binding.secondButton);
        assertEquals("视频2个 图片6个 音频2个", activity.binding.summaryText.getText().toString());
        assertEquals(1, LitePal.findAll(ParseHistory.class).size());
        assertEquals(2, LitePal.findAll(ParseHistory.class).get(0).getVideoCount());

        press(activity, activity.binding.secondButton);
        press(activity, activity.binding.secondButton);
        assertEquals("已全部获取完成", ScreenReader.latestToast());
        assertEquals(3, activity.responses.size());
        assertEquals("视频3个 图片9个 音频3个", activity.binding.summaryText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.summaryLayout.getVisibility());

        activity.binding.firstButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParserResourceListActiviy.class.getName(), next.getComponent().getClassName());
        ParseResponse merged = (ParseResponse) next.getSerializableExtra("parseResponse");
        assertEquals(3, merged.getData().getVideo_url().size());
        MMKV.defaultMMKV().encode("task_list_viewtype", false);
        ParserResourceListActiviy list = Robolectric.buildActivity(ParserResourceListActiviy.class, next).setup().get();
        assertEquals("视频(3)", ((Chip) list.binding.videoChip).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        View card = ((RecyclerView) list.binding.recyclerView).getChildAt(0);
        assertTrue(card.findViewById(R.id.avatarImage).getHeight() > 0);
        // the first work is a video: its cover carries the play mark
        assertTrue(ScreenReader.showsPicture(card.findViewById(R.id.markerImage)));
        // the toolbar shows 全选 and 切换布局 only: 全选 checks all 15 works and again none, 切换布局 makes the list a grid
        Map<String, View> items = ScreenReader.shownItems(list.binding.toolbar);
        assertEquals(Arrays.asList("全选", "切换布局"), new ArrayList<>(items.keySet()));
        View download = list.binding.downloadButton;
        assertTrue(ScreenReader.shownAndSized(download));
        items.get("全选").performClick();
        assertEquals("下载15项", list.binding.downloadButton.getText().toString());
        items.get("全选").performClick();
        assertEquals("请选择下载项", list.binding.downloadButton.getText().toString());
        items.get("切换布局").performClick();
        assertTrue(((RecyclerView) list.binding.recyclerView).getLayoutManager() instanceof GridLayoutManager);
        shadowOf(Looper.getMainLooper()).idle();
        // each tile's picture is shown about as wide as the tile
        View tile = ((RecyclerView) list.binding.recyclerView).getChildAt(0);
        ImageView picture = tile.findViewById(R.id.homeIconView);
        assertTrue(ScreenReader.showsPicture(picture));
        assertEquals("picture width", tile.getWidth(), picture.getWidth(), 4f);
        assertEquals(Arrays.asList("全选", "切换布局"), new ArrayList<>(ScreenReader.shownItems(list.binding.toolbar).keySet()));
    }

    /** 清空所有 in a row's long-press prompt empties the history list shown. */
    @Test
    public void clearingTheHistoryEmptiesTheList() {
        ParseHistory saved = new ParseHistory();
        saved.setUrl(LINK);
        saved.setParseTime(new java.util.Date());
        saved.save();
        BatchParserResourceActivity activity = Robolectric.buildActivity(BatchParserResourceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.recyclerView;
        list.getChildAt(0).performLongClick();
        assertTrue(ScreenReader.clickInLatestDialog("清空所有"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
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
    public void withNothingParsedTheResultButtonOpensNothing() {
        BatchParserResourceActivity activity = Robolectric.buildActivity(BatchParserResourceActivity.class).setup().get();
        activity.binding.firstButton.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** An HTTP error status and a failed request end the parse; the stand-in answers this call with neither: handed. */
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

    /** The service refuses a link of no platform it knows, and the screen shows its reason. */
    @Test
    public void aRefusedLinkShowsTheServersMessage() throws Exception {
        BatchParserResourceActivity activity = open(LINK);
        press(activity, activity.binding.firstImageButton);
        assertEquals("暂不支持该链接，请检查链接是否正确", ScreenReader.snackbar(activity.binding.root));
        assertEquals(0, activity.responses.size());
    }
}
