package com.elderex.toolbox.functions.hotlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;


/**
 * The trending lists: the reply fills the list by rank, and the current platform's list is read
 * aloud, first ten entries by rank.
 */
@RunWith(RobolectricTestRunner.class)
public class HotListActivityTest {

    private static HotListFragment loadedFirstPage(HotListActivity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        HotListFragment page = activity.pages.get(0);
        assertTrue(ScreenReader.await(() -> page.adapter.getItemCount() == 20));
        return page;
    }

    /** The job: the shown platform's first ten entries from the trending service are read out under its name, by rank. */
    @Test
    public void theShownListIsReadAloudByRank() throws Exception {
        HotListActivity activity = Robolectric.buildActivity(HotListActivity.class).setup().get();
        loadedFirstPage(activity);

        shadowOf(activity).clickMenuItem(R.id.action_speak);
        String spoken = shadowOf(activity.tts).getLastSpokenText();
        assertTrue(spoken, spoken.startsWith("百度热榜，第1名，nethot 热搜1（") && spoken.contains("第10名，nethot 热搜10（"));
        assertTrue(spoken, !spoken.contains("第11名"));
    }

    /** The job: the trending service's list fills the shown page, one row per entry with its rank and heat. */
    @Test
    public void theReplyFillsTheList() throws Exception {
        HotListActivity activity = Robolectric.buildActivity(HotListActivity.class).setup().get();
        HotListFragment page = loadedFirstPage(activity);

        page.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.binding.recyclerView.layout(0, 0, 1080, 1920);
        HotListViewHolder row = (HotListViewHolder) page.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("1", ((TextView) row.item.rankText).getText().toString());
        assertTrue(((TextView) row.item.titleText).getText().toString().startsWith("nethot 热搜1（"));
        assertTrue(((TextView) row.item.heatText).getText().toString().startsWith("热度："));
        assertEquals(View.GONE, page.binding.progressBar.getVisibility());
    }

    @Test
    public void anEmptyListIsNotRead() throws Exception {
        HotListActivity activity = Robolectric.buildActivity(HotListActivity.class).setup().get();
        ((ArrayList<?>) loadedFirstPage(activity).adapter.items).clear();
        shadowOf(activity).clickMenuItem(R.id.action_speak);
        assertEquals(null, shadowOf(activity.tts).getLastSpokenText());
    }

    @Test
    public void aFailedRequestShowsTheErrorStateWithRetry() throws Exception {
        HotListActivity activity = Robolectric.buildActivity(HotListActivity.class).setup().get();
        HotListFragment page = loadedFirstPage(activity);
        new ActionCallback(page, 22).onFailure(null, new IOException("no route"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((ConstraintLayout) page.binding.owner.target).getVisibility());
        assertEquals(View.GONE, page.binding.progressBar.getVisibility());
    }
}
