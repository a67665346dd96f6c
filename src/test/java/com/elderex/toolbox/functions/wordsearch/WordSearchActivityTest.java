package com.elderex.toolbox.functions.wordsearch;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
}
