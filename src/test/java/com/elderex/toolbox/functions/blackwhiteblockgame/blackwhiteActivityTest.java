package com.elderex.toolbox.functions.blackwhiteblockgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elderex.toolbox.testing.ScreenReader;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.tencent.mmkv.MMKV;

import game.BlackWhiteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The piano-tiles game: tap the lowest black tile to score; a white tap ends the game and keeps the best score. */
@RunWith(RobolectricTestRunner.class)
public class blackwhiteActivityTest {

    private static void tap(BlackWhiteView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static BlackWhiteView startGame(blackwhiteActivity activity) {
        ((MaterialButton) activity.binding.holder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (BlackWhiteView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Job: the black tile scores and speeds up; a white tap ends the game with the score, which becomes the best. */
    @Test
    public void blackScoresWhiteEndsAndBestIsKept() {
        blackwhiteActivity activity = Robolectric.buildActivity(blackwhiteActivity.class).setup().get();
        BlackWhiteView game = startGame(activity);
        float column = game.getWidth() / (float) game.columns;
        float row = game.getHeight() / (float) game.rows;
        // One black tile in column 2 of the row above the empty start line.
        game.blocks.add(new BlackWhiteView.Block(2, game.getHeight() - 2 * row));
        int speed = game.speed;

        tap(game, 2.5f * column, game.getHeight() - 1.5f * row);
        assertEquals(1, game.score);
        assertEquals(speed + game.speedStep, game.speed);

        tap(game, 0.5f * column, game.getHeight() - 0.5f * row);
        assertEquals(3, game.state);
        AlertDialog over = latestDialog();
        assertEquals("不小心点到白色块啦\n得分: 1", ((TextView) over.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, MMKV.defaultMMKV().getInt("blackwhite_best_score", 0));

        over.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialButton) activity.binding.state).performClick();
        assertEquals("您的最佳得分是: 1", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** The layout settings are stored only when every number is positive, and the next game uses them. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void layoutSettingsAreCheckedStoredAndUsed() {
        blackwhiteActivity activity = Robolectric.buildActivity(blackwhiteActivity.class).setup().get();
        ((MaterialButton) activity.binding.list).performClick();
        AlertDialog settings = latestDialog();
        EditText vertical = settings.findViewById(2131362732);
        EditText horizontal = settings.findViewById(2131362723);
        assertEquals("5", vertical.getText().toString());
        View field = (View) vertical.getParent().getParent();
        assertTrue("纵向方块数 above the count", ScreenReader.shownAndSized(field) && field instanceof TextInputLayout
                && "纵向方块数".contentEquals(((TextInputLayout) field).getHint()));

        vertical.setText("0");
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settings.isShowing());
        assertEquals(5, MMKV.defaultMMKV().getInt("blackwhite_vertical_count", 5));

        vertical.setText("7");
        horizontal.setText("3");
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(7, MMKV.defaultMMKV().getInt("blackwhite_vertical_count", 5));

        BlackWhiteView game = startGame(activity);
        assertEquals(7, game.rows);
        assertEquals(3, game.columns);
    }
}
