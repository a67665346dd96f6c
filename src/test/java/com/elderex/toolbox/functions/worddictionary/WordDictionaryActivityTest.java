package com.elderex.toolbox.functions.worddictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 词语词典: a word -> its pinyin and meaning from the dictionary service. */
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

    /** The word is shown with its pinyin and meaning, the two parts of the reply's content; a word of no Chinese is not found. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsThePinyinAndMeaning() throws Exception {
        WordDictionaryActivity activity = Robolectric.buildActivity(WordDictionaryActivity.class).setup().get();
        ((TextView) activity.binding.bottomRightEdge).setText("学习");
        ((View) activity.binding.bottomRightSize).performClick();

        assertTrue(ScreenReader.await(() -> "学习".contentEquals(((TextView) activity.binding.bottomLeftSize).getText())));
        assertEquals(View.VISIBLE, ((View) activity.binding.topEdge).getVisibility());
        assertEquals("xué xí", ((TextView) activity.binding.topLeftEdge).getText().toString());
        assertTrue(((TextView) activity.binding.topRightEdge).getText().toString().contains("学"));

        // The pinyin row holds the pinyin it copies.
        shadowOf(Looper.getMainLooper()).idle();
        View pinyinRow = (View) activity.binding.rightEdge;
        assertTrue(pinyinRow.getHeight() > 0);
        pinyinRow.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xué xí", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((TextView) activity.binding.bottomRightEdge).setText("hello");
        ((View) activity.binding.bottomRightSize).performClick();
        assertTrue(ScreenReader.await(() -> "未查询到该词语".equals(ScreenReader.latestToast())));
    }
}
