package com.elderex.toolbox.functions.idiom;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.idiom.ResultDisplayTask;

import com.elderex.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 成语字典: an idiom gives its pinyin, meaning, source and an example. */
@RunWith(RobolectricTestRunner.class)
public class IdiomQueryActivityTest {

    /** The entry found is shown field by field in the result panel. */
    @Test
    public void showsTheEntryOfTheIdiom() {
        IdiomQueryActivity activity = Robolectric.buildActivity(IdiomQueryActivity.class).setup().get();

        new ResultDisplayTask(activity, "画蛇添足", "huà shé tiān zú", "比喻做了多余的事", "《战国策·齐策二》", "这句话是画蛇添足。", 0).run();
        assertEquals(View.VISIBLE, activity.binding.resultLayout.getVisibility());
        assertEquals("画蛇添足", activity.binding.idiomText.getText().toString());
        assertEquals("huà shé tiān zú", activity.binding.pinyinText.getText().toString());
        assertEquals("《战国策·齐策二》", activity.binding.sourceText.getText().toString());
    }

    /** Without an idiom typed nothing is asked and the user is told to type one. */
    @Test
    public void asksForAnIdiom() {
        IdiomQueryActivity activity = Robolectric.buildActivity(IdiomQueryActivity.class).setup().get();
        activity.query();
        assertEquals("请输入成语",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.appUtilsTextView)).getText().toString());
    }
}
