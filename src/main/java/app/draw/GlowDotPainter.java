/*
 * Draws pattern-lock cells and the line joining them with a glow look. A cell with status 0 is
 * drawn as a ring: a disc in its state color covered by a smaller disc in style.extraValue. Any
 * other status is drawn as three concentric discs that grow more opaque toward the centre.
 * drawPath joins the cell centres in list order. Both methods need paint and style set beforehand,
 * and they change the shared paint's color and stroke width on every call.
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

import app.patternlock.PatternCell;
import app.patternlock.PatternStyle;

/**
 * Glow painter for points and path of the pattern view
 */
public final class GlowDotPainter implements PathPainter, PointPainter {

    public Paint paint;
    public PatternStyle style;

    @Override
    public void drawPoints(Canvas canvas, ArrayList<PatternCell> points) {
        if (points == null || points.isEmpty())
            return;

        final int state = canvas.save();

        for (PatternCell cell : points) {
            int status = cell.status;
            PatternStyle s = style;
            Paint p = paint;
            float radius = cell.radius;
            float centerY = cell.centerY;
            float centerX = cell.centerX;
            if (status == 0) {
                p.setColor(s.getValueForState(status));
                // The inner disc below is shrunk by this same half of lineAlpha, so the visible
                // ring is lineAlpha / 2 wide.
                p.setStrokeWidth(s.lineAlpha / 2.0F);
                canvas.drawCircle(centerX, centerY, radius, p);

                p.setColor(s.extraValue);
                canvas.drawCircle(centerX, centerY, radius - (s.lineAlpha / 2.0F), p);
                continue;
            }
            // AND-ing with 0x14FFFFFF keeps the RGB bits and cuts alpha to at most 0x14. For an
            // opaque color the outer disc gets alpha 0x14, the middle disc 0x43 and the inner
            // third full alpha.
            p.setColor(s.getValueForState(status) & 0x14FFFFFF);
            canvas.drawCircle(centerX, centerY, radius, p);
            p.setColor(s.getValueForState(status) & 0x43FFFFFF);
            canvas.drawCircle(centerX, centerY, radius * 2 / 3f, p);
            p.setColor(s.getValueForState(status));
            canvas.drawCircle(centerX, centerY, radius / 3f, p);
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
                // The first cell starts the path; each later cell adds a straight segment, so list
                // order is drawing order.
                path.moveTo(cell.centerX, cell.centerY);
            } else {
                path.lineTo(cell.centerX, cell.centerY);
            }
        }

        // The whole line takes the color of the first cell's state.
        paint.setColor(style.getValueForState(points.get(0).status));
        paint.setStrokeWidth(style.lineAlpha);
        canvas.drawPath(path, paint);

        canvas.restoreToCount(state);
    }
}
