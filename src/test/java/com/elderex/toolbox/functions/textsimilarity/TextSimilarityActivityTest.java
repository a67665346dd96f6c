package com.elderex.toolbox.functions.textsimilarity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The text comparison tool: similarity, added and deleted fragments, merged text. */
@RunWith(RobolectricTestRunner.class)
public class TextSimilarityActivityTest {

    private static TextSimilarityActivity compare(String oldText, String newText) {
        TextSimilarityActivity activity = Robolectric.buildActivity(TextSimilarityActivity.class).setup().get();
        ((TextInputEditText) activity.binding.inputView).setText(oldText);
        ((TextInputEditText) activity.binding.sliderView).setText(newText);
        return activity;
    }

    /** Job: two texts -> similarity %, changed fragments and merged text, copied as a report. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void comparesCharactersAndCopiesTheReport() {
        TextSimilarityActivity activity = compare("abc", "abd");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.footerView).getHeight() > 0); // the result card holds the result and its buttons
        assertTrue(((View) activity.binding.panelView).getHeight() > 0); // the added and deleted fragments

        assertEquals("67%", ((TextView) activity.binding.scrollView).getText().toString());
        assertEquals("新增: 1 删除: 1", ((TextView) activity.binding.spacerView).getText().toString());
        assertEquals("• d", activity.binding.titleView.getText().toString());
        assertEquals("• c", activity.binding.summaryView.getText().toString());
        assertEquals("abcd", activity.binding.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.footerView.getVisibility());

        activity.binding.actionButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("文本对比结果\n==================\n\n原始文本：\nabc\n\n对比文本：\nabd\n\n相似度：67%\n\n"
                        + "新增的内容：\n• d\n\n删除的内容：\n• c\n",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** After two 3-line texts the deleted fragments, 复制, 分享 and both checks can be scrolled to on the phone. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void longTextsLeaveTheResultAndChecksReachable() {
        TextSimilarityActivity activity = compare("今天天气很好\n我们去公园散步\n然后回家吃饭", "今天天气不错\n我们去河边散步\n然后回家做饭");
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.textSimilarityResultText, R.id.actionButton, R.id.duiLianGenerateSecondButton, R.id.firstCheck,
                R.id.secondCheck};
        for (int id : ids) {
            View view = activity.findViewById(id);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true); // scroll to it
            shadowOf(Looper.getMainLooper()).idle();
            Rect seen = new Rect();
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen));
            assertEquals(view.getHeight(), seen.height());
        }
        assertEquals("• 很\n• 好\n• 公\n• 园\n• 吃",
                ((TextView) activity.findViewById(R.id.textSimilarityResultText)).getText().toString());
    }

    /** The word mode, chosen in the spinner (字符级, 单词级, 行级), compares whole words (with their separator). */
    @Test
    public void wordModeComparesWords() {
        TextSimilarityActivity activity = compare("the cat sat", "the dog sat");
        Spinner modes = (Spinner) activity.binding.spinnerView;
        assertEquals("单词级", modes.getItemAtPosition(1));
        modes.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("73%", ((TextView) activity.binding.scrollView).getText().toString());
        assertEquals("• dog", activity.binding.titleView.getText().toString());
        assertEquals("• cat", activity.binding.summaryView.getText().toString());
    }

    /** Hiding the original text drops the deleted fragments from the merged text. */
    @Test
    public void hidingTheOriginalDropsDeletions() {
        TextSimilarityActivity activity = compare("abc", "abd");
        ((CheckBox) activity.binding.tabsView).setChecked(false);
        assertEquals("abd", activity.binding.subtitleView.getText().toString());
    }

    /** Equal texts are 100% alike and hide the fragment panel; two empty texts hide the result. */
    @Test
    public void equalTextsAndEmptyTexts() {
        TextSimilarityActivity activity = compare("same", "same");
        assertEquals("100%", ((TextView) activity.binding.scrollView).getText().toString());
        assertEquals(View.GONE, activity.binding.panelView.getVisibility());

        ((TextInputEditText) activity.binding.inputView).setText("");
        ((TextInputEditText) activity.binding.sliderView).setText("");
        assertEquals(View.GONE, activity.binding.footerView.getVisibility());
    }
}
