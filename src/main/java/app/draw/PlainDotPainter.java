/*
 * Draws pattern-lock cells and their connecting line in a flat style. Each cell is drawn as a disc
 * in its state color, and a cell with status 0 also gets a smaller disc in style.extraValue on
 * top. drawPath joins the cell centres in order and can extend the line to a loose point. paint
 * and style must be set before drawing, and both methods change the shared paint.
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

import app.patternlock.PatternCell;
import app.patternlock.PatternStyle;

/**
 * Simple painter for points and path of the pattern view
 */
public final class PlainDotPainter implements PointPainter, PathPainter {

    public Paint paint;
    public PatternStyle style;

    @Override
    public void drawPoints(Canvas canvas, ArrayList<PatternCell> points) {
        if (points == null || points.isEmpty())
            return;

        final int state = canvas.save();

        for (PatternCell cell : points) {
            int status = cell.status;
            paint.setColor(style.getValueForState(status));
            canvas.drawCircle(cell.centerX, cell.centerY, cell.radius, paint);
            // The cover disc is smaller by style.lineWidth, leaving a ring lineWidth wide in the
            // state color.
            if (status == 0) {
                paint.setColor(style.extraValue);
                canvas.drawCircle(cell.centerX, cell.centerY, cell.radius - style.lineWidth, paint);
            }
        }

        canvas.restoreToCount(state);
    }

    @Override
    public void drawPath(Canvas canvas, ArrayList<PatternCell> points, float moveX, float moveY) {
        if (points == null || points.isEmpty())
            return;

        final int state = canvas.save();

        Path path = new Path();
        for (PatternCell cell : points) {
            if (path.isEmpty()) {
                path.moveTo(cell.centerX, cell.centerY);
            } else {
                path.lineTo(cell.centerX, cell.centerY);
            }
        }

        // The trailing segment to (moveX, moveY) is added only when that point is not (0, 0) and
        // fewer than 9 cells are linked. At 9 cells the line stops at the last cell, and a touch
        // exactly at (0, 0) counts as no point.
        if ((moveX != 0 || moveY != 0) && points.size() < 9) {
            path.lineTo(moveX, moveY);
        }

        // The whole line takes the color of the first cell's state and is stroked at
        // style.lineAlpha width.
        paint.setColor(style.getValueForState(points.get(0).status));
        paint.setStrokeWidth(style.lineAlpha);
        canvas.drawPath(path, paint);

        canvas.restoreToCount(state);
    }
}
