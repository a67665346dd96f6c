package com.elderex.toolbox.functions.antonymssynonyms;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.task3.WordEntry;
import callbacks.TaskRunnable;
import java.util.ArrayList;

import com.elderex.toolbox.R;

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

    /** The word found is listed with its synonyms and antonyms. */
    @Test
    public void listsTheSynonymsAndAntonyms() {
        AntonymsSynonymsActivity activity = Robolectric.buildActivity(AntonymsSynonymsActivity.class).setup().get();
        WordEntry entry = new WordEntry();
        entry.word = "美丽";
        entry.synonyms = new ArrayList<>(java.util.Arrays.asList("漂亮", "好看"));
        entry.antonyms = new ArrayList<>(java.util.Arrays.asList("丑陋"));
        ArrayList<WordEntry> found = new ArrayList<>();
        found.add(entry);

        new TaskRunnable(29, activity, found).run();
        assertEquals(1, activity.resultAdapter.getItemCount());
        assertEquals("美丽", ((WordEntry) ((java.util.List<?>) activity.resultAdapter.items).get(0)).word);
    }
}
