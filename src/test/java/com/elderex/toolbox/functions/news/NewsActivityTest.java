package com.elderex.toolbox.functions.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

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
