package com.elderex.toolbox.functions.hotlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cache2.ActionCallback;
import app.hotlist.HotListFragment;
import app.hotlist.HotListItem;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The trending lists: the current platform's list is read aloud, first ten entries by rank.
 * The reply handler that should fill the list (ActionCallback kind 22) is missing from the code, so the
 * list is filled here as that handler would.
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
