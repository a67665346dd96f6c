package com.elderex.toolbox.functions.chinesedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.namecheck.ActivityActionRunnable;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The character dictionary: the service's entry for a character, laid out in its fields. */
@RunWith(RobolectricTestRunner.class)
public class ChineseDictionaryActivityTest {

    /** Job: a character -> pinyin, wubi, radical, strokes, stroke order (each captioned) and meaning (tags stripped) from the dictionary service. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheEntryOfTheCharacter() throws Exception {
        ChineseDictionaryActivity activity = Robolectric.buildActivity(ChineseDictionaryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the bar, whose tap goes back, shows the tool's name and the back arrow
        MaterialToolbar bar = (MaterialToolbar) activity.binding.topRightSize;
        View arrow = ScreenReader.navigationButton(bar);
        assertTrue(bar.isShown() && arrow != null && arrow.isShown() && arrow.getWidth() > 0);
        assertEquals("汉语词典", bar.getTitle().toString());
        ((TextInputEditText) activity.binding.topLeftSize).setText("好");
        ((View) activity.binding.bottomRightCorner).performClick();

        assertTrue(ScreenReader.await(() -> ((View) activity.binding.topLeftCorner).getVisibility() == View.VISIBLE));
        shadowOf(Looper.getMainLooper()).idle();
        // the result area holds the entry's fields
        assertTrue(((View) activity.binding.topLeftCorner).getHeight() > 0 && ((View) activity.binding.summaryLabel).getHeight() > 0
                && ((View) activity.binding.contentLabel).getHeight() > 0);
        assertEquals("hǎo", ((TextView) activity.binding.summaryLabel).getText().toString());
        assertEquals("6", ((TextView) activity.binding.subtitleLabel).getText().toString());
        ViewGroup strokes = (ViewGroup) ((View) activity.binding.subtitleLabel).getParent();
        for (int i = 0; i < strokes.getChildCount(); i++) {
            assertTrue(ScreenReader.shownAndSized(strokes.getChildAt(i)));
        }
        assertEquals("笔画\n6\n", ScreenReader.textOf(strokes));
        ScreenReader.assertCaptioned("拼音", (TextView) activity.binding.summaryLabel);
        ScreenReader.assertCaptioned("五笔", (TextView) activity.binding.titleLabel);
        ScreenReader.assertCaptioned("部首", (TextView) activity.binding.hintLabel);
        ScreenReader.assertCaptioned("笔顺", (TextView) activity.binding.captionLabel);
        assertEquals("好 hǎo", ((TextView) activity.binding.contentLabel).getText().toString());

        ((TextInputEditText) activity.binding.topLeftSize).setText("龍");
        ((View) activity.binding.bottomRightCorner).performClick();
        assertTrue(ScreenReader.await(() -> "16".equals(((TextView) activity.binding.subtitleLabel).getText().toString())));
        assertEquals("lóng", ((TextView) activity.binding.summaryLabel).getText().toString());

        // a tap on the arrow goes back
        float x = arrow.getLeft() + arrow.getWidth() / 2f;
        float y = arrow.getTop() + arrow.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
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
        ((View) activity.binding.bottomRightCorner).performClick();
        assertTrue(ScreenReader.await(() -> ((View) activity.binding.topLeftCorner).getVisibility() == View.VISIBLE));

        ((View) activity.binding.topRightCorner).performClick();
        assertEquals("", ((TextInputEditText) activity.binding.topLeftSize).getText().toString());
        assertEquals(View.GONE, ((View) activity.binding.topLeftCorner).getVisibility());
        assertTrue(!((View) activity.binding.contentLabel).isShown());
    }
}
