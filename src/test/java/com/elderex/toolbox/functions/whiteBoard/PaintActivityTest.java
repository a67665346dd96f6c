package com.elderex.toolbox.functions.whiteBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.paint.Stroke;

import com.elderex.toolbox.myViews.PaintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The drawing board: a colour is picked from the pen's panel, a finger stroke is drawn in it, then undone and redone with the toolbar buttons. */
@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The pen's panel (a second tap on the pen) sets the stroke's colour; a stroke enables undo; undo moves it to redo, and redo brings it back. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void strokeUndoRedo() {
        PaintActivity activity = Robolectric.buildActivity(PaintActivity.class).setup().visible().get();
        PaintView paint = (PaintView) activity.binding.holder;
        View undo = (View) activity.binding.cache;
        View redo = (View) activity.binding.listing;
        assertFalse(undo.isEnabled());
        // each tool shows its picture and says what it does on the phone
        shadowOf(Looper.getMainLooper()).idle();
        Object[] tools = {activity.binding.primary, activity.binding.secondary, activity.binding.tertiary,
                activity.binding.loader, activity.binding.listing, activity.binding.cache};
        String[] words = {"清空", "保存", "橡皮", "笔刷", "重做", "撤销"};
        for (int i = 0; i < tools.length; i++) {
            ImageView tool = (ImageView) tools[i];
            assertTrue(words[i], tool.isShown() && tool.getWidth() > 0 && tool.getDrawable() != null);
            assertEquals(words[i], tool.getContentDescription());
        }

        ((View) activity.binding.loader).performClick();
        activity.colorButton.performClick();
        assertEquals(-16718218, activity.brushColor);

        touch(paint, MotionEvent.ACTION_DOWN, 10, 10);
        touch(paint, MotionEvent.ACTION_MOVE, 40, 40);
        touch(paint, MotionEvent.ACTION_UP, 60, 50);
        assertEquals(1, paint.history.size());
        assertEquals(-16718218, ((Stroke) paint.history.get(0)).paint.getColor());
        assertTrue(undo.isEnabled());

        undo.performClick();
        assertEquals(0, paint.history.size());
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());

        redo.performClick();
        assertEquals(1, paint.history.size());
        assertFalse(redo.isEnabled());

        // the chosen tool sits on the selection colour: the eraser once pressed, and no longer the pen
        ImageView eraser = (ImageView) activity.binding.tertiary;
        eraser.performClick();
        assertTrue(eraser.getBackground().getCurrent() instanceof GradientDrawable);
        assertFalse(((ImageView) activity.binding.loader).getBackground().getCurrent() instanceof GradientDrawable);
    }
}
