package com.elderex.toolbox.functions.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.toolbox.database.TodoItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.todo.TodoEditDialog;

/** The to-do tool: a to-do typed into the add sheet is stored and shown at the top of the list; cloud sync is for members. */
@RunWith(RobolectricTestRunner.class)
public class TodoActivityTest {

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Cloud sync is for members: a user who is none keeps the to-do on the phone, no sync runs. */
    @Test
    public void addsATodo() throws InterruptedException {
        TodoActivity activity = Robolectric.buildActivity(TodoActivity.class).setup().get();

        ((FloatingActionButton) activity.binding.state).performClick();
        TodoEditDialog sheet = (TodoEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.binding.holder).setText("买牛奶");
        ((MaterialButton) sheet.binding.owner).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isShowing());
        List<TodoItem> stored = LitePal.findAll(TodoItem.class);
        assertEquals(1, stored.size());
        assertEquals("买牛奶", stored.get(0).getTitle());
        // The list reloads on a thread of its own, then posts to the main thread; the list draws on the next frame.
        for (int i = 0; i < 250 && !showsText(activity.fragments[0].getView(), "买牛奶"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue(showsText(activity.fragments[0].getView(), "买牛奶"));
        for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            assertNotEquals("com.elderex.toolbox.TODO_SYNC_COMPLETED", sent.getAction());
        }
    }

    @Test
    public void emptyTitleSavesNothing() {
        TodoActivity activity = Robolectric.buildActivity(TodoActivity.class).setup().get();

        ((FloatingActionButton) activity.binding.state).performClick();
        TodoEditDialog sheet = (TodoEditDialog) ShadowDialog.getLatestDialog();
        ((MaterialButton) sheet.binding.owner).performClick();

        assertFalse(sheet.isShowing());
        assertTrue(LitePal.findAll(TodoItem.class).isEmpty());
    }
}
