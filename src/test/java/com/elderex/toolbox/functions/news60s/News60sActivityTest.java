package com.elderex.toolbox.functions.news60s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.MultiActionHandler;
import app.cache2.CallbackDispatcher;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/** The 60-second brief: the day's reply becomes a dated, numbered list that can be read aloud. */
@RunWith(RobolectricTestRunner.class)
public class News60sActivityTest {

    private static Response reply(String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.newsfeed.example/api3/tool/api/getMorningPaper").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    /** The job: today's brief is shown on opening, and read out with its numbers. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theBriefIsListedAndReadAloud() throws Exception {
        News60sActivity activity = Robolectric.buildActivity(News60sActivity.class).setup().get();
        String today = java.time.LocalDate.now().toString();
        assertTrue(ScreenReader.await(() -> today.equals(((TextView) activity.binding.emailInput).getText().toString())));

        // The header holds the day's picture and date, so on the phone it has a height.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.actionButton).getHeight() > 0 && ((View) activity.binding.emailInput).getHeight() > 0);
        java.util.List<?> items = (java.util.List<?>) activity.adapter.items;
        assertEquals(5, items.size());
        assertTrue(activity.imageUrl, activity.imageUrl.startsWith("https://api.newsfeed.example/") && activity.imageUrl.contains(today));
        // laid out in the activity's window: the list has a height and its rows, each after the number's 、
        RecyclerView list = (RecyclerView) activity.binding.avatarImage;
        assertTrue(ScreenReader.await(() -> list.getHeight() > 0 && list.getChildCount() > 0));
        // the list reaches the foot of the screen; the views of 字幕搜索, which shares the layout, are not shown
        View column = (View) activity.findViewById(R.id.appBar).getParent();
        assertEquals(ScreenReader.bottomInWindow(column), ScreenReader.bottomInWindow(list));
        for (int id : new int[] {R.id.websiteLinkExtractToolbar, R.id.optionsClearButton, R.id.personSearchButton,
                R.id.colorPickerLayout, R.id.resultList, R.id.websiteQuerySearchInput}) {
            assertTrue(activity.getResources().getResourceName(id), !activity.findViewById(id).isShown());
        }
        assertTrue(ScreenReader.textOf(list.getChildAt(0)).startsWith("今天是"));

        shadowOf(activity).clickMenuItem(R.id.toggleSpeak);
        String spoken = shadowOf(activity.tts).getLastSpokenText();
        assertTrue(spoken, spoken.startsWith("60秒读懂世界，第1条，今天是") && spoken.contains("第5条，"));
    }

    /** A reply missing its fields shows the error state (the request has no input to refuse: the reply is handed on). */
    @Test
    public void aReplyMissingItsFieldsShowsTheErrorState() throws Exception {
        News60sActivity activity = Robolectric.buildActivity(News60sActivity.class).setup().get();
        assertTrue(ScreenReader.await(() -> ((java.util.List<?>) activity.adapter.items).size() == 5));
        new CallbackDispatcher(activity, 20).onResponse(null, reply("{\"code\":200,\"data\":{\"date\":\"2026-12-15\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ConstraintLayout) ((MultiActionHandler) activity.binding.nameInput).target).getVisibility());
    }

    /** Tapping a line searches the whole line in the browser, also when it holds an ampersand. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void tappingALineSearchesTheWholeLine() throws Exception {
        ActivityController<News60sActivity> controller = Robolectric.buildActivity(News60sActivity.class).setup();
        News60sActivity activity = controller.get();
        assertTrue(ScreenReader.await(() -> ((java.util.List<?>) activity.adapter.items).size() == 5));
        String line = "A股&H股今日同步上涨";
        new CallbackDispatcher(activity, 20).onResponse(null, reply("{\"code\":200,\"data\":{\"date\":\"2026-12-15\","
                + "\"image\":\"\",\"head_image\":\"\",\"weiyu\":\"\",\"news\":[\"1、" + line + "\"]}}"));
        RecyclerView list = (RecyclerView) activity.binding.avatarImage;
        assertTrue(ScreenReader.await(() -> ((java.util.List<?>) activity.adapter.items).size() == 1
                && ScreenReader.textOf(list).contains(line)));
        View row = ((news60s.News60sViewHolder) list.findViewHolderForAdapterPosition(0)).binding.container;
        assertTrue(ScreenReader.shownAndSized(row));
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(line, Uri.parse(opened.getStringExtra("url")).getQueryParameter("q"));
        controller.pause().stop().destroy();
    }
}
