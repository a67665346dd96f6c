package com.elderex.toolbox.functions.worddictionary;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import android.view.View;
import app.dispatch.TaskRunnable;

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

    /** The word is shown with its pinyin and meaning, the two parts of the reply's content. */
    @Test
    public void showsThePinyinAndMeaning() {
        WordDictionaryActivity activity = Robolectric.buildActivity(WordDictionaryActivity.class).setup().get();

        new TaskRunnable(activity, "学习", "xué xí", "从阅读、听讲、研究、实践中获得知识或技能", 1).run();
        assertEquals(View.VISIBLE, ((View) activity.binding.topEdge).getVisibility());
        assertEquals("学习", ((TextView) activity.binding.bottomLeftSize).getText().toString());
        assertEquals("xué xí", ((TextView) activity.binding.topLeftEdge).getText().toString());
        assertEquals("从阅读、听讲、研究、实践中获得知识或技能", ((TextView) activity.binding.topRightEdge).getText().toString());
    }
}
