package com.elderex.toolbox.functions.wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.search.WordEntry;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** 百科搜索: a term -> the encyclopedia's summary of it. */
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

    /** The summary found for the term is listed; a term of only signs is not found. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheSummaryFound() throws Exception {
        WordSearchActivity activity = Robolectric.buildActivity(WordSearchActivity.class).setup().get();
        activity.binding.searchInput.setText("长城");
        shadowOf(Looper.getMainLooper()).idle();
        View search = activity.binding.secondButton; // the button that says 查询
        assertTrue(search.getHeight() > 0 && "查询".equals(String.valueOf(search.getContentDescription())));
        search.performClick();

        assertTrue(ScreenReader.await(() -> activity.adapter.getItemCount() == 1));
        WordEntry entry = (WordEntry) ((java.util.List<?>) activity.adapter.items).get(0);
        assertEquals("长城", entry.word);
        assertTrue(entry.content, entry.content.startsWith("长城："));

        activity.binding.searchInput.setText("+-*");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> "未找到相关词条".equals(ScreenReader.latestToast())));
    }
}
