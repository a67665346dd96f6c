/*
 * Contract for drawing the line through a pattern's cells, with moveX and moveY as an extra point.
 */
package app.draw;

import android.graphics.Canvas;

import java.util.ArrayList;

import app.patternlock.PatternCell;

public interface PathPainter {
    void drawPath(Canvas canvas, ArrayList<PatternCell> path, float moveX, float moveY);
}
