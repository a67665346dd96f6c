package com.elderex.toolbox.functions.antonymssynonyms;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.task3.WordEntry;

import com.elderex.toolbox.R;

import static org.junit.Assert.assertTrue;
import com.elderex.toolbox.testing.ScreenReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 近反义词查询: a word gives its synonyms and antonyms. */
@RunWith(RobolectricTestRunner.class)
public class AntonymsSynonymsActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        AntonymsSynonymsActivity activity = Robolectric.buildActivity(AntonymsSynonymsActivity.class).setup().get();
        activity.searchWord();
        assertEquals("请输入要查询的单词", toast());
    }

    /** The typed word is listed with its synonyms and antonyms; a word that is not Chinese is refused. */
    @Test
    public void listsTheSynonymsAndAntonyms() throws Exception {
        ScreenReader.forgetSnackbars();
        AntonymsSynonymsActivity activity = Robolectric.buildActivity(AntonymsSynonymsActivity.class).setup().get();
        activity.binding.searchInput.setText("高兴");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> activity.resultAdapter.getItemCount() == 1));
        WordEntry entry = (WordEntry) ((java.util.List<?>) activity.resultAdapter.items).get(0);
        assertEquals("高兴", entry.word);
        assertEquals(java.util.Arrays.asList("不高兴"), entry.antonyms);

        activity.binding.searchInput.setText("美丽");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> "美丽".equals(((WordEntry) ((java.util.List<?>) activity.resultAdapter.items).get(0)).word)));

        activity.binding.searchInput.setText("happy");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> "请输入中文词语".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
    }
}
