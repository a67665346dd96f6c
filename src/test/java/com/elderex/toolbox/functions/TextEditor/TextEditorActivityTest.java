package com.elderex.toolbox.functions.TextEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The text editor: text handed in or typed, cleaned up, replaced, counted, copied and exported. */
@RunWith(RobolectricTestRunner.class)
public class TextEditorActivityTest {

    private static TextEditorActivity open(String text) {
        Intent intent = new Intent().putExtra("text", text);
        return Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();
    }

    private static String text(TextEditorActivity activity) {
        return ((EditText) activity.binding.primary).getText().toString();
    }

    /** Job: the text is counted, a find/replace swaps every occurrence, and copy takes the result. */
    @Test
    public void countsReplacesAndCopies() {
        TextEditorActivity activity = open("cat and cat");
        assertEquals("字数: 11", ((TextView) activity.binding.tertiary).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.action_replace);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_find)).setText("cat");
        ((EditText) dialog.findViewById(R.id.et_replace)).setText("dog");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dog and dog", text(activity));

        ((EditText) activity.binding.primary).setText("dog");
        assertEquals("字数: 3", ((TextView) activity.binding.tertiary).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("dog", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The cleanup actions: blank lines, line breaks, all whitespace, and full/half width. */
    @Test
    public void cleanupActions() {
        TextEditorActivity activity = open("a b\n \nc\r\nd");
        shadowOf(activity).clickMenuItem(R.id.action_remove_empty_lines);
        assertEquals("a b\nc\r\nd", text(activity));
        shadowOf(activity).clickMenuItem(R.id.action_remove_line_breaks);
        assertEquals("a bcd", text(activity));
        shadowOf(activity).clickMenuItem(R.id.action_to_full_width);
        assertEquals("ａ\u3000ｂｃｄ", text(activity));
        shadowOf(activity).clickMenuItem(R.id.action_to_half_width);
        assertEquals("a bcd", text(activity));
        shadowOf(activity).clickMenuItem(R.id.action_remove_spaces);
        assertEquals("abcd", text(activity));
    }

    /** Export writes the text, UTF-8, to the document the user picks. */
    @Test
    public void exportWritesTheChosenDocument() throws Exception {
        TextEditorActivity activity = open("导出 me");
        shadowOf(activity).clickMenuItem(R.id.action_export_txt);

        File file = File.createTempFile("export", ".txt");
        Intent picked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("导出 me", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** An 800-character note (29 lines on a phone) scrolls inside the field, and the count stays shown under it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aLongNoteLeavesTheCountShown() {
        StringBuilder note = new StringBuilder();
        while (note.length() < 800) {
            note.append(note.length() % 28 == 27 ? '\n' : '字'); // the line breaks a phone wraps at
        }
        TextEditorActivity activity = open(note.toString());
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = (TextView) activity.binding.tertiary;
        Rect seen = new Rect();
        assertTrue(ScreenReader.shownAndSized((EditText) activity.binding.primary));
        assertTrue(ScreenReader.shownAndSized(count) && count.getGlobalVisibleRect(seen));
        assertEquals(count.getHeight(), seen.height());
        assertEquals("字数: 800", count.getText().toString());
    }
}
