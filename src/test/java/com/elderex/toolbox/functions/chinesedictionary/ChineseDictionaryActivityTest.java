package com.elderex.toolbox.functions.chinesedictionary;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.namecheck.ActivityActionRunnable;

import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The character dictionary: the service's entry for a character, laid out in its fields. */
@RunWith(RobolectricTestRunner.class)
public class ChineseDictionaryActivityTest {

    /** Job: the service's result -> pinyin, wubi, radical, strokes, stroke order, summary and meaning (tags stripped). */
    @Test
    public void showsTheEntryOfTheReply() throws Exception {
        ChineseDictionaryActivity activity = Robolectric.buildActivity(ChineseDictionaryActivity.class).setup().get();
        JSONObject result = new JSONObject("{\"list\":[{\"pyyb\":\"hǎo\",\"wubi\":\"VBG\",\"bushou\":\"女\",\"bihua\":6,"
                + "\"bishun\":\"撇点横\",\"content\":\"<p>好 hǎo</p><br>美\",\"explain\":\"<b>优点多</b>\"}]}");
        new ActivityActionRunnable(27, activity, result).run();

        assertEquals(View.VISIBLE, ((View) activity.binding.topLeftCorner).getVisibility());
        assertEquals("hǎo", ((TextView) activity.binding.summaryLabel).getText().toString());
        assertEquals("VBG", ((TextView) activity.binding.titleLabel).getText().toString());
        assertEquals("女", ((TextView) activity.binding.hintLabel).getText().toString());
        assertEquals("6", ((TextView) activity.binding.subtitleLabel).getText().toString());
        assertEquals("撇点横", ((TextView) activity.binding.captionLabel).getText().toString());
        assertEquals("好 hǎo\n美", ((TextView) activity.binding.contentLabel).getText().toString());
        assertEquals("优点多", ((TextView) activity.binding.detailLabel).getText().toString());
    }

    /** A result without an entry keeps the result area hidden. */
    @Test
    public void aResultWithoutEntryStaysHidden() throws Exception {
        ChineseDictionaryActivity activity = Robolectric.buildActivity(ChineseDictionaryActivity.class).setup().get();
        new ActivityActionRunnable(27, activity, new JSONObject("{\"list\":[]}")).run();
        assertEquals(View.GONE, ((View) activity.binding.topLeftCorner).getVisibility());
    }

    /** The clear button empties the input and hides the result. */
    @Test
    public void clearEmptiesTheInput() throws Exception {
        ChineseDictionaryActivity activity = Robolectric.buildActivity(ChineseDictionaryActivity.class).setup().get();
        ((TextInputEditText) activity.binding.topLeftSize).setText("好");
        new ActivityActionRunnable(27, activity, new JSONObject("{\"list\":[{}]}")).run();
        ((View) activity.binding.topRightCorner).performClick();
        assertEquals("", ((TextInputEditText) activity.binding.topLeftSize).getText().toString());
        assertEquals(View.GONE, ((View) activity.binding.topLeftCorner).getVisibility());
    }
}
