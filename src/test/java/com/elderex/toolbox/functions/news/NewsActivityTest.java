package com.elderex.toolbox.functions.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsFragment;
import app.news.NewsItem;
import app.news.NewsViewHolder;

import callbacks.ResponseDispatcher;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.NewsCategory;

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

import java.io.IOException;
import java.util.List;

/** The news reader: a category's feed reply becomes its headline list, which can be read aloud. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private static Response reply(String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://apis.tianapi.com/generalnews/index").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    private static NewsFragment firstPage(NewsActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (NewsFragment) activity.newsItems.get(0);
    }

    /**
     * The job: the news service's items of the category are listed (titles trimmed, picture links absolute), each row
     * with its summary, and read out in order; the menu opens the category editor.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theFeedIsListedAndReadAloud() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        NewsFragment page = firstPage(activity);
        assertTrue(ScreenReader.await(() -> ((List<?>) page.adapter.items).size() == 10));
        shadowOf(Looper.getMainLooper()).idle();
        NewsViewHolder row = (NewsViewHolder) page.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(row.binding.summaryText.getHeight() > 0);
        assertEquals("综合新闻摘要 1", row.binding.summaryText.getText().toString());

        String title = "综合新闻 " + java.time.LocalDate.now() + " 第1条";
        NewsItem item = (NewsItem) ((List<?>) page.adapter.items).get(0);
        assertEquals(title, item.title);
        assertTrue(item.picUrl, item.picUrl.startsWith("https://apis.tianapi.com/standin/img/"));

        shadowOf(activity).clickMenuItem(R.id.toggleSpeak);
        assertTrue(shadowOf(activity.tts).getLastSpokenText().startsWith("综合新闻，第1条，" + title + "，综合新闻摘要 1，"));

        assertEquals("分类管理", activity.binding.toolbar.getMenu().findItem(R.id.tabbar).getTitle().toString());
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.tabbar, 0);
        assertEquals(NewsCategoryEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 分类管理: a category swiped away in the editor is gone from the pages as well as the tabs. With 综合 removed the
     * first tab reads 互联网, its page lists 互联网 news and 朗读 reads them.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void afterTheEditorEachTabShowsItsOwnNews() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        NewsFragment first = firstPage(activity);
        assertTrue(ScreenReader.await(() -> !((List<?>) first.adapter.items).isEmpty()));

        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.tabbar, 0);
        Intent editIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        NewsCategoryEditActivity edit = Robolectric.buildActivity(NewsCategoryEditActivity.class, editIntent).setup().get();
        RecyclerView rows = (RecyclerView) edit.binding.payload;
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.getHeight() > 0);
        assertEquals("综合", ScreenReader.textOf(row).trim());
        swipeAway(rows, row);
        assertTrue(ScreenReader.latestDialog().startsWith("删除分类"));
        ScreenReader.clickInLatestDialog("删除");
        edit.onBackPressed();
        shadowOf(activity).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        View tab = activity.binding.tabLayout.getTabAt(0).view;
        assertTrue(tab.getHeight() > 0);
        assertEquals("互联网", activity.binding.tabLayout.getTabAt(0).getText().toString());
        NewsFragment shown = (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + activity.binding.viewPager.getCurrentItem());
        assertTrue(ScreenReader.await(() -> shown.adapter != null && !((List<?>) shown.adapter.items).isEmpty()));
        shadowOf(Looper.getMainLooper()).idle();
        NewsViewHolder top = (NewsViewHolder) shown.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(top.binding.summaryText.getHeight() > 0);
        assertEquals("互联网新闻摘要 1", top.binding.summaryText.getText().toString());
        shadowOf(activity).clickMenuItem(R.id.toggleSpeak);
        assertTrue(shadowOf(activity.tts).getLastSpokenText().startsWith("互联网新闻，第1条，互联网新闻 "));
    }

    /** A finger drawn sideways across the row, far enough for the list to take it as a swipe. */
    static void swipeAway(RecyclerView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE, 20 + i * list.getWidth() * 0.08f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, 20 + list.getWidth() * 0.8f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** After the feed, a refused reply shows the error state. */
    @Test
    public void aRefusedReplyShowsTheErrorState() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        NewsFragment page = firstPage(activity);
        ScreenReader.await(() -> !((List<?>) page.adapter.items).isEmpty());
        new ResponseDispatcher(page, 19).onResponse(null, reply("{\"code\":250,\"msg\":\"数据返回为空\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ConstraintLayout) page.binding.owner.target).getVisibility());
        assertEquals(View.GONE, page.binding.progressBar.getVisibility());
    }

    @Test
    public void withoutStoredCategoriesTheEightDefaultsAreKept() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        assertEquals(8, activity.categories.size());
        assertEquals(8, activity.binding.tabLayout.getTabCount());
        assertEquals(NewsCategory.toJsonString(activity.categories),
                com.tencent.mmkv.MMKV.defaultMMKV().decodeString("news_categories2", ""));
    }
}
