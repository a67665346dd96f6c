package com.elderex.toolbox.functions.wordcount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui3.DialogManager;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The word count tool: counts by character class, shown in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class WordCountActivityTest {

    private static String countOf(String text) {
        WordCountActivity activity = Robolectric.buildActivity(WordCountActivity.class).setup().get();
        ((TextInputEditText) activity.binding.secondary).setText(text);
        ((View) activity.binding.primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) DialogManager.mainDialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Job: text -> counts of each class (only non-zero ones listed), copied by the dialog's button. */
    @Test
    public void countsEachClassOfCharacterAndCopies() {
        String counts = "总字符数：10\n\n中文字符：2\n\n英文字符：2\n\n数字字符：2\n\n空格数量：2\n\n标点符号：2\n\n单词数量：1";
        assertEquals(counts, countOf("Hi 你好, 12!"));

        ClipboardManager clipboard = (ClipboardManager) DialogManager.mainDialog.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        DialogManager.mainDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(counts, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Characters in no class fall under 其他字符. */
    @Test
    public void fullWidthCharactersCountAsOther() {
        assertEquals("总字符数：2\n\n其他字符：2\n\n", countOf("１\u3000"));
    }

    /** Empty input only prompts. */
    @Test
    public void emptyInputPrompts() {
        assertEquals("请输入需要统计的文字", countOf(""));
    }
}
