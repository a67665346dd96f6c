/*
 * Draws either a polyline through a stored list of points or one straight line between a start and
 * an end point. setPathPoints fills the list, sets both endpoints and turns path mode on.
 * setShowPath switches the mode. Both request a redraw.
 */
package app.autoclick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

import app.collections.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * PathDrawView - 路径绘制视图
 * 自定义View，用于显示滑动轨迹路径
 */
public final class PathDrawView extends View {

    public Paint paint;
    public Path path;
    public ArrayList pathPoints;

    public boolean showPath = false;
    public Point startPoint, endPoint;

    public PathDrawView(Context context) {
        super(context);
    }

    /**
     * 重写方法，绘制路径或线
     *
     * @param canvas 画布对象
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With fewer than two stored points, or with path mode off, the view falls back to the
        // start-to-end line.
        if (showPath && pathPoints.size() > 1) {
            // 绘制路径
            path.reset();
            path.moveTo(((Point) pathPoints.get(0)).x, ((Point) pathPoints.get(0)).y);
            for (int i = 1; i < pathPoints.size(); i++) {
                path.lineTo(((Point) pathPoints.get(i)).x, ((Point) pathPoints.get(i)).y);
            }
            canvas.drawPath(path, paint);
        } else {
            // 绘制起点到终点的线
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
        }
    }

    /**
     * 获取路径点列表
     *
     * @return 路径点列表
     */
    public List<Point> getPathPoints() {
        // Returns the internal list itself, so changes made through it affect the next draw.
        return pathPoints;
    }

    /**
     * 设置路径点列表
     *
     * @param points 路径点列表
     */
    public void setPathPoints(List<Point> points) {
        // Null or empty input is ignored, keeping the previous points, endpoints and mode.
        if (points != null && !points.isEmpty()) {
            // Elements are copied into the view's own list, so later adding or removing in the
            // caller's list does not change the path.
            this.pathPoints.clear();
            this.pathPoints.addAll(points);
            this.showPath = true;
            if (points.size() > 0) {
                this.startPoint = points.get(0);
                this.endPoint = (Point) ListUtils.fromEnd(1, points);
            }
            invalidate();
        }
    }

    /**
     * 设置是否显示路径
     *
     * @param show 是否显示路径
     */
    public void setShowPath(boolean show) {
        this.showPath = show;
        invalidate();
    }
}
