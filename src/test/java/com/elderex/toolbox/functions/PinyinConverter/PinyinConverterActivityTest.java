package com.elderex.toolbox.functions.PinyinConverter;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pinyin tool: Chinese characters become spaced lower-case pinyin, other characters stay. */
@RunWith(RobolectricTestRunner.class)
public class PinyinConverterActivityTest {

    /** Job: typed text -> pinyin, copied on request. */
    @Test
    public void convertsTheInputAndCopiesIt() {
        PinyinConverterActivity activity = Robolectric.buildActivity(PinyinConverterActivity.class).setup().get();

        activity.binding.inputField.setText("中国a");
        activity.binding.primaryButton.performClick();
        assertEquals("zhong guo a", activity.binding.messageView.getText().toString());

        activity.binding.secondaryButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zhong guo a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Empty input leaves the previous result as it was. */
    @Test
    public void emptyInputKeepsThePreviousResult() {
        PinyinConverterActivity activity = Robolectric.buildActivity(PinyinConverterActivity.class).setup().get();
        activity.binding.inputField.setText("好");
        activity.binding.primaryButton.performClick();

        activity.binding.inputField.setText("");
        activity.binding.primaryButton.performClick();
        assertEquals("hao", activity.binding.messageView.getText().toString());
    }
}
