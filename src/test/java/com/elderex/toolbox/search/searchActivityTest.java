package com.elderex.toolbox.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.R;
import com.google.android.material.chip.Chip;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.history_search;
import com.elderex.toolbox.setting.policyActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.WebsiteSubmission;
import com.tencent.mmkv.MMKV;

import ui.support.CallbackHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tool and website search: recent searches on open, the server's matching websites added to the results. */
@RunWith(RobolectricTestRunner.class)
public class searchActivityTest {

    /** Suggestion tasks (started as the field takes focus on a search) end within their test, not in the next one's start. */
    @After
    public void awaitSuggestions() throws InterruptedException {
        assertTrue(ScreenReader.await(() -> ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0));
    }

    /** Stored searches are listed newest first under the 最近搜索 heading. */
    @Test
    public void recentSearchesAreListedNewestFirst() {
        MMKV.defaultMMKV().encode("policy", 1);
        LitePal.deleteAll(history_search.class);
        new history_search("二维码", 1000L).save();
        new history_search("计算器", 2000L).save();
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();
        assertEquals(3, activity.historyItems.size());
        assertEquals("最近搜索", activity.historyItems.get(0).text);
        assertEquals("计算器", activity.historyItems.get(1).text);
        assertEquals("二维码", activity.historyItems.get(2).text);
    }

    /** Typing shows the toolbar's clear item; a website submitted to the directory is found by a word of its title and joins the results. */
    @Test
    public void matchingWebsitesJoinTheResults() throws Exception {
        WebsiteSubmission.submit("soushu@mail.example", "古籍搜书站", "https://soushu.example/");
        MMKV.defaultMMKV().encode("policy", 1);
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();
        EditText input = (EditText) activity.binding.primary;
        input.setText("搜书");
        assertTrue(((Toolbar) activity.binding.cache).getMenu().findItem(R.id.action_clear).isVisible());
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(ScreenReader.await(() -> !activity.matchedFunctions.isEmpty()));
        Object site = activity.matchedFunctions.get(activity.matchedFunctions.size() - 1);
        assertTrue(site instanceof Website);
        assertEquals("古籍搜书站", ((Website) site).getWebsiteTitle());
        assertEquals("https://soushu.example/", ((Website) site).getWebsiteURL());

        // The sort chip heading the results shows the picked order, and the search runs again in it.
        ((Chip) activity.chipBinding.primary).performClick();
        assertTrue(ScreenReader.clickInLatestDialog("最新创建"));
        assertEquals("最新创建", ((Chip) activity.chipBinding.primary).getText().toString());
        assertEquals(2, activity.sortOrder);
        assertTrue(ScreenReader.await(() -> !activity.matchedFunctions.isEmpty()));
        assertEquals("古籍搜书站", ((Website) (Object) activity.matchedFunctions.get(activity.matchedFunctions.size() - 1)).getWebsiteTitle());
    }

    /** A search that finds no tool and no website says so; before the search the line is not shown. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSearchThatFindsNothingSaysSo() throws Exception {
        MMKV.defaultMMKV().encode("policy", 1);
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();
        View empty = (View) ((CallbackHolder) activity.binding.tertiary).primary;
        assertFalse(empty.isShown());
        EditText input = (EditText) activity.binding.primary;
        input.setText("zzqxjw");
        // The typed word's suggestions (none, so the word itself) come first; a later arrival would cover the result.
        assertTrue(ScreenReader.await(() -> activity.historyItems.size() == 1 && "zzqxjw".equals(activity.historyItems.get(0).text)));
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(ScreenReader.await(() -> empty.isShown() && empty.getHeight() > 0));
        assertEquals("暂无搜索结果", ((TextView) ((CallbackHolder) activity.binding.tertiary).secondary).getText().toString());
    }

    /** Without the policy consent the search opens the policy screen instead. */
    @Test
    public void searchNeedsThePolicyConsent() {
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();
        assertEquals(policyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
