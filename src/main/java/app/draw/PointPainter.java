/*
 * Contract for drawing a pattern's cells, each according to its own status.
 */
package app.draw;

import android.graphics.Canvas;

import java.util.ArrayList;

import app.patternlock.PatternCell;

public interface PointPainter {
    void drawPoints(Canvas canvas, ArrayList<PatternCell> points);
}
