package com.elderex.toolbox.functions.antonymssynonyms;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
}
