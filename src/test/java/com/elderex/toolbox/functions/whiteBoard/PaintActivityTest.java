package com.elderex.toolbox.functions.whiteBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.paint.Stroke;

import com.elderex.toolbox.myViews.PaintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    public void strokeUndoRedo() {
        PaintActivity activity = Robolectric.buildActivity(PaintActivity.class).setup().visible().get();
        PaintView paint = (PaintView) activity.binding.holder;
        View undo = (View) activity.binding.cache;
        View redo = (View) activity.binding.listing;
        assertFalse(undo.isEnabled());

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
    }
}
