package com.elderex.toolbox.functions.wordsearch;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.search.WordEntry;
import app.tasks.UiTask;
import java.util.ArrayList;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 词条搜索: a term gives its encyclopedia summary. */
@RunWith(RobolectricTestRunner.class)
public class WordSearchActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        WordSearchActivity activity = Robolectric.buildActivity(WordSearchActivity.class).setup().get();
        activity.startSearch();
        assertEquals("请输入要查询的词条", toast());
    }

    /** The summary found for the term is listed. */
    @Test
    public void listsTheSummaryFound() {
        WordSearchActivity activity = Robolectric.buildActivity(WordSearchActivity.class).setup().get();
        ArrayList<WordEntry> found = new ArrayList<>();
        WordEntry entry = new WordEntry();
        entry.word = "长城";
        entry.content = "中国古代的军事防御工程";
        found.add(entry);

        new UiTask(18, activity, found).run();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("中国古代的军事防御工程", ((WordEntry) ((java.util.List<?>) activity.adapter.items).get(0)).content);
    }
}
