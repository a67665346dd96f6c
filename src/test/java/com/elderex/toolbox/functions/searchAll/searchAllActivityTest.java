package com.elderex.toolbox.functions.searchAll;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elderex.toolbox.database.history_search_all;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The multi-engine search: a keyword -> one result page per engine of the chosen group, and a recent-search entry. */
@RunWith(RobolectricTestRunner.class)
public class searchAllActivityTest {

    /** The job: an empty field searches nothing; the default group's four engines get a page each, and the keyword joins the history. */
    @Test
    public void aKeywordGetsAPagePerEngineAndIsRemembered() {
        searchAllActivity activity = Robolectric.buildActivity(searchAllActivity.class).setup().get();
        EditText input = (EditText) activity.binding.seekBarView;
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0, activity.pages.size());
        input.setText("天气");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertEquals("4", activity.binding.summaryView.getText().toString());
        assertEquals(4, activity.pages.size());
        assertEquals("天气", LitePal.findAll(history_search_all.class).get(0).getKeyword());
    }

    @Test
    public void searchingAKeywordAgainKeepsOneHistoryEntry() {
        searchAllActivity activity = Robolectric.buildActivity(searchAllActivity.class).setup().get();
        EditText input = (EditText) activity.binding.seekBarView;
        input.setText("天气");
        activity.performSearch();
        activity.performSearch();
        assertEquals(1, LitePal.findAll(history_search_all.class).size());
        activity.loadHistory();
        // A heading row, then the keyword.
        assertEquals(2, activity.history.size());
    }
}
