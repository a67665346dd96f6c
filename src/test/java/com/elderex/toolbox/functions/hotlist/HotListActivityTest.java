package com.elderex.toolbox.functions.hotlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cache2.ActionCallback;
import app.hotlist.HotListFragment;
import app.hotlist.HotListItem;
import app.hotlist.HotListViewHolder;

import android.widget.TextView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The trending lists: the reply fills the list by rank, and the current platform's list is read
 * aloud, first ten entries by rank.
 */
@RunWith(RobolectricTestRunner.class)
public class HotListActivityTest {

    /** The job: the shown platform's entries are read out under its name, by rank. */
    @Test
    public void theShownListIsReadAloudByRank() {
        HotListActivity activity = Robolectric.buildActivity(HotListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HotListFragment page = activity.pages.get(0);
        ArrayList items = (ArrayList) page.adapter.items;
        items.add(new HotListItem(1, "第一条热搜", "4990000"));
        items.add(new HotListItem(2, "第二条热搜", " "));

        shadowOf(activity).clickMenuItem(R.id.action_speak);
        assertEquals("百度热榜，第1名，第一条热搜，第2名，第二条热搜，", shadowOf(activity.tts).getLastSpokenText());
    }

    /** The job: a tianapi reply fills the shown list, one row per entry with its rank and heat. */
    @Test
    public void theReplyFillsTheList() throws IOException {
        HotListActivity activity = Robolectric.buildActivity(HotListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HotListFragment page = activity.pages.get(0);
        String json = "{\"code\":200,\"result\":{\"list\":[{\"keyword\":\"第一条热搜\",\"label\":\"123456789\"},{\"keyword\":\"第二条热搜\",\"label\":\"\"}]}}";
        new ActionCallback(page, 22).onResponse(null, new Response.Builder()
                .request(new Request.Builder().url("https://apis.tianapi.com/nethot/index?key=YOUR_TIANAPI_KEY").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build());
        shadowOf(Looper.getMainLooper()).idle();

        page.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.binding.recyclerView.layout(0, 0, 1080, 1920);
        HotListViewHolder row = (HotListViewHolder) page.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("1", ((TextView) row.item.rankText).getText().toString());
        assertEquals("第一条热搜", ((TextView) row.item.titleText).getText().toString());
        assertEquals("热度：1.23亿", ((TextView) row.item.heatText).getText().toString());
        assertEquals(2, page.adapter.getItemCount());
        assertEquals(View.GONE, page.binding.progressBar.getVisibility());
    }

    @Test
    public void anEmptyListIsNotRead() {
        HotListActivity activity = Robolectric.buildActivity(HotListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_speak);
        assertEquals(null, shadowOf(activity.tts).getLastSpokenText());
    }

    @Test
    public void aFailedRequestShowsTheErrorStateWithRetry() {
        HotListActivity activity = Robolectric.buildActivity(HotListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HotListFragment page = activity.pages.get(0);
        new ActionCallback(page, 22).onFailure(null, new IOException("no route"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ConstraintLayout) page.binding.owner.target).getVisibility());
        assertEquals(View.GONE, page.binding.progressBar.getVisibility());
    }
}
