package com.elderex.toolbox.functions.worddictionary;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 词语字典: a word gives its pinyin and meaning. */
@RunWith(RobolectricTestRunner.class)
public class WordDictionaryActivityTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString();
    }

    /** Without input nothing is asked and the user is told what to type. */
    @Test
    public void asksForInput() {
        WordDictionaryActivity activity = Robolectric.buildActivity(WordDictionaryActivity.class).setup().get();
        activity.startSearch();
        assertEquals("请输入词语", toast());
    }
}
