package com.elderex.toolbox.functions.zalvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalvalix.ZalvalixSettingsDialog;
import app.zalvalix.ZalvalixViewHolder;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.Zalvalix;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The teleprompter: scripts saved to the database, listed, read full-screen, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ZalvalixListActivityTest {

    private static ZalvalixViewHolder row(ZalvalixListActivity activity) {
        RecyclerView list = (RecyclerView) activity.binding.secondary;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return (ZalvalixViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    /** Job: a new script (a long one) is saved and listed; Play opens it on the whiteboard, which shows its text on its page and opens its settings. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void addsAScriptAndReadsIt() {
        ZalvalixListActivity activity = Robolectric.buildActivity(ZalvalixListActivity.class).setup().get();
        TextView empty = (TextView) activity.binding.tertiary;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(empty.isShown() && empty.getWidth() > 0 && empty.getHeight() > 0);
        assertEquals("暂无台词", empty.getText().toString());
        assertNotNull(((FloatingActionButton) activity.binding.primary).getDrawable());
        assertEquals("新建台词", ((View) activity.binding.primary).getContentDescription().toString());

        ((View) activity.binding.primary).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Button save = sheet.findViewById(R.id.button);
        shadowOf(Looper.getMainLooper()).idle();
        int saveHeight = save.getHeight();
        // A long script (40 lines) scrolls in its field: 保存 stays in the sheet at its full size.
        StringBuilder script = new StringBuilder("大家好");
        for (int line = 2; line <= 40; line++) {
            script.append("\n第").append(line).append("行");
        }
        ((EditText) sheet.findViewById(R.id.titleInput)).setText("开场");
        ((EditText) sheet.findViewById(R.id.contentInput)).setText(script);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saveHeight > 0 && save.isShown() && save.getHeight() == saveHeight);
        save.performClick();

        List<Zalvalix> saved = LitePal.findAll(Zalvalix.class);
        assertEquals(1, saved.size());
        assertEquals(script.toString(), saved.get(0).getContent());
        assertEquals(View.GONE, ((View) activity.binding.tertiary).getVisibility());
        ZalvalixViewHolder row = row(activity);
        assertEquals("开场", row.titleView.getText().toString());

        row.playButton.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZalvalixWhiteboardActivity.class.getName(), play.getComponent().getClassName());
        ZalvalixWhiteboardActivity board = Robolectric.buildActivity(ZalvalixWhiteboardActivity.class, play).setup().get();
        assertEquals(script.toString(), board.contentView.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(board.rootLayout.getHeight() > 0);
        assertTrue(board.contentView.getHeight() > 0);
        assertTrue(board.speedButton.getHeight() > 0 && board.speedButton.getDrawable() != null);
        assertEquals("设置", board.speedButton.getContentDescription().toString());
        board.speedButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZalvalixSettingsDialog);
    }

    /** A script needs a title and a text; the row's edit and delete buttons edit and ask before deleting. */
    @Test
    public void requiredFieldsEditAndDelete() {
        ZalvalixListActivity activity = Robolectric.buildActivity(ZalvalixListActivity.class).setup().get();
        ((View) activity.binding.primary).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.titleInput)).setText("开场");
        ((Button) sheet.findViewById(R.id.button)).performClick();
        assertEquals(0, LitePal.findAll(Zalvalix.class).size());

        ((EditText) sheet.findViewById(R.id.contentInput)).setText("大家好");
        ((Button) sheet.findViewById(R.id.button)).performClick();
        ZalvalixViewHolder row = row(activity);

        row.editButton.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("编辑台词", ((TextView) edit.findViewById(R.id.titleLabel)).getText().toString());
        assertEquals("大家好", ((EditText) edit.findViewById(R.id.contentInput)).getText().toString());

        row.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确定要删除 \"开场\" 吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
