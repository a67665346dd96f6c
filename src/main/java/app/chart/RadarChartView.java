/*
 * Draws two stacked line charts from RadarPoint values. Primary values fill the top half of a band
 * radius (150dp) tall, and secondary values fill the bottom half. Points sit 80dp apart, and each
 * has a dot and a label with a degree sign. setDatas must run before drawing: it stores the list,
 * finds each series' minimum and maximum, derives a scale and requests a redraw. onDraw reuses one
 * Path for each series and builds it from straight segments, or from smoothed cubic Bézier pieces
 * when cubic is set.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import app.theme2.CommonUtils;

import java.util.List;

public final class RadarChartView extends View {
    /**
     * Raw list: onDraw casts every element to RadarPoint, so any other element type fails with a
     * ClassCastException while drawing.
     */
    public List datas;//点的数据

    /**
     * Copied from the list size in setDatas, and onDraw loops this many times, so it has to stay
     * in step with datas.
     */
    public int pointCount = 0;//点个数

    /**
     * 是否使用三次贝塞尔曲线
     */
    public boolean cubic = false;

    public final Paint linePaint = new Paint(); // 线的画笔
    public final Paint pointPaint = new Paint();//点的画笔
    public final TextPaint textPaint = new TextPaint();//字符画笔
    public final Path path = new Path();
    /**
     * 150dp in pixels and the full chart height: the first series lies within 0..radius/2 and the
     * second within radius/2..radius.
     */
    public final float radius;
    public final float pointRadius;
    /**
     * Three text line heights. Half of it stays free above and below each series for labels.
     */
    public final float labelHeight;
    /**
     * Vertical pixels between a series' minimum and maximum: radius/2 minus labelHeight, which
     * leaves labelHeight/2 of margin at each end of a half band.
     */
    public final float usableRadius;

    /**
     * 根据数据计算后的参数
     */
    public float firstMax, firstMin, secondMax, secondMin, firstScale, secondScale;

    /**
     * 构造方法
     */
    public RadarChartView(Context context) {
        super(context, null, 0);

        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setDither(true);
        linePaint.setShader(null);
        pointRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        // Lines and dots share one color from CommonUtils.resolveIntAttr, which is given
        // Color.BLUE as its default argument.
        linePaint.setColor(CommonUtils.resolveIntAttr(context, 2130969866, Color.BLUE));
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(CommonUtils.resolveIntAttr(context, 2130969866, Color.BLUE));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        // Example: if one text line measures 40px, labelHeight is 120px.
        labelHeight = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) * 3;
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics());
        // Example: with radius 450px and labelHeight 120px, usableRadius is 225 − 120 = 105px.
        usableRadius = radius / 2 - labelHeight;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before setDatas or for an empty list.
        if (datas == null || datas.size() == 0) {
            return;
        }
        // Each point gets an 80dp column and sits at its centre: point 0 at 40dp, point 1 at
        // 120dp, point 2 at 200dp.
        float dataWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getContext().getResources().getDisplayMetrics());
        path.reset();// 重置路径
        // Turns on anti-aliasing and bitmap filtering for every draw call made through this
        // canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));//抗锯齿
        //绘制第一条线
        float pMapX = Float.NaN;
        float pMapY = Float.NaN;
        float nMapX2 = Float.NaN;
        float nMapY2 = Float.NaN;
        float nMapX = Float.NaN;
        float nMapY = Float.NaN;
        // In cubic mode a sliding window holds the current point (pMap), the previous one (nMap),
        // the one before that (nMap2) and the next one (pointX/Y). NaN marks slots that are not
        // yet filled.
        for (int i = 0; i < pointCount; i++) {
            float newX = i * dataWidth + dataWidth / 2;
            // The series minimum lands at radius/2 − labelHeight/2 and the maximum at
            // labelHeight/2. Example: for values 20..30 with usableRadius 105px the scale is 10.5,
            // so 25 sits 52.5px above the minimum line.
            float y = radius / 2 - labelHeight / 2 - (((RadarPoint) datas.get(i)).primary - firstMin) * firstScale;
            //画点
            canvas.drawCircle(newX, y, pointRadius, pointPaint);

            if (cubic) {
                // Only the first pass finds NaN slots, and it seeds the previous and earlier slots
                // with point 0 itself.
                if (Float.isNaN(pMapX)) {
                    pMapY = radius / 2 - labelHeight / 2 - (((RadarPoint) datas.get(i)).primary - firstMin) * firstScale;
                    pMapX = newX;
                }
                if (Float.isNaN(nMapX)) {
                    if (i > 0) {
                        nMapX = (i - 1) * dataWidth + dataWidth / 2;
                        nMapY = radius / 2 - labelHeight / 2 - (((RadarPoint) datas.get(i - 1)).primary - firstMin) * firstScale;
                    } else {
                        nMapX = pMapX;
                        nMapY = pMapY;
                    }
                }
                if (Float.isNaN(nMapX2)) {
                    if (i > 1) {
                        nMapX2 = (i - 2) * dataWidth + dataWidth / 2;
                        nMapY2 = radius / 2 - labelHeight / 2 - (((RadarPoint) datas.get(i - 2)).primary - firstMin) * firstScale;
                    } else {
                        nMapX2 = nMapX;
                        nMapY2 = nMapY;
                    }
                }
                float pointX;
                float pointY;
                // The last point uses itself as the next point, so its incoming tangent depends
                // only on the previous point.
                if (i < pointCount - 1) {
                    pointX = (i + 1) * dataWidth + dataWidth / 2;
                    pointY = radius / 2 - labelHeight / 2 - (((RadarPoint) datas.get(i + 1)).primary - firstMin) * firstScale;
                } else {
                    pointX = pMapX;
                    pointY = pMapY;
                }
                // After a moveTo to point 0, each pass draws a curve from point i−1 to point i.
                // The control points are offset by 0.16 of the chords p(i)−p(i−2) and
                // p(i+1)−p(i−1). For i=1 the first control point is p0 + 0.16·(p1 − p0).
                if (i == 0) {
                    path.moveTo(pMapX, pMapY);
                } else {
                    path.cubicTo(nMapX + 0.16f * (pMapX - nMapX2), nMapY + 0.16f * (pMapY - nMapY2),
                            pMapX - 0.16f * (pointX - nMapX), pMapY - 0.16f * (pointY - nMapY),
                            pMapX, pMapY);
                }
                // Moves the window on one step: each point shifts back a slot and the look-ahead
                // point becomes the current one.
                nMapX2 = nMapX;
                nMapY2 = nMapY;
                nMapX = pMapX;
                nMapY = pMapY;
                pMapX = pointX;
                pMapY = pointY;
            } else {
                if (i == 0) {
                    path.moveTo(newX, y);
                } else {
                    path.lineTo(newX, y);
                }
            }

            // The label is the raw float with a degree sign, centred over the dot and drawn 4 dot
            // radii above it.
            String label = ((RadarPoint) datas.get(i)).primary + "°";
            float textWidth = textPaint.measureText(label);
            canvas.drawText(label, newX - textWidth / 2, y - pointRadius * 4, textPaint);
        }
        // The path is stroked once after the loop, so the line is continuous rather than a set of
        // pieces.
        canvas.drawPath(path, linePaint);

        //绘制第二条线
        path.reset();
        // The window is reset to NaN so the smoothing of the second series does not carry over
        // from the first. The path was reset just above, so the second line does not join the
        // first.
        pMapX = Float.NaN;
        pMapY = Float.NaN;
        nMapX2 = Float.NaN;
        nMapY2 = Float.NaN;
        nMapX = Float.NaN;
        nMapY = Float.NaN;
        for (int i = 0; i < pointCount; i++) {
            float newX = i * dataWidth + dataWidth / 2;
            // Same mapping moved down by radius/2: the minimum sits at radius − labelHeight/2 and
            // the maximum at radius/2 + labelHeight/2.
            float y = radius - labelHeight / 2 - (((RadarPoint) datas.get(i)).secondary - secondMin) * secondScale;
            //画点
            canvas.drawCircle(newX, y, pointRadius, pointPaint);
            if (cubic) {
                if (Float.isNaN(pMapX)) {
                    pMapY = radius - labelHeight / 2 - (((RadarPoint) datas.get(i)).secondary - secondMin) * secondScale;
                    pMapX = newX;
                }
                if (Float.isNaN(nMapX)) {
                    if (i > 0) {
                        nMapX = (i - 1) * dataWidth + dataWidth / 2;
                        nMapY = radius - labelHeight / 2 - (((RadarPoint) datas.get(i - 1)).secondary - secondMin) * secondScale;
                    } else {
                        nMapX = pMapX;
                        nMapY = pMapY;
                    }
                }
                if (Float.isNaN(nMapX2)) {
                    if (i > 1) {
                        nMapX2 = (i - 2) * dataWidth + dataWidth / 2;
                        nMapY2 = radius - labelHeight / 2 - (((RadarPoint) datas.get(i - 2)).secondary - secondMin) * secondScale;
                    } else {
                        nMapX2 = nMapX;
                        nMapY2 = nMapY;
                    }
                }
                float pointX;
                float pointY;
                if (i < pointCount - 1) {
                    pointY = radius - labelHeight / 2 - (((RadarPoint) datas.get(i + 1)).secondary - secondMin) * secondScale;
                    pointX = (i + 1) * dataWidth + dataWidth / 2;
                } else {
                    pointX = pMapX;
                    pointY = pMapY;
                }
                if (i == 0) {
                    path.moveTo(pMapX, pMapY);
                } else {
                    path.cubicTo(nMapX + 0.16f * (pMapX - nMapX2), nMapY + 0.16f * (pMapY - nMapY2),
                            pMapX - 0.16f * (pointX - nMapX), pMapY - 0.16f * (pointY - nMapY),
                            pMapX, pMapY);
                }
                nMapX2 = nMapX;
                nMapY2 = nMapY;
                nMapX = pMapX;
                nMapY = pMapY;
                pMapX = pointX;
                pMapY = pointY;
            } else {
                if (i == 0) {
                    path.moveTo(newX, y);
                } else {
                    path.lineTo(newX, y);
                }
            }
            String label = ((RadarPoint) datas.get(i)).secondary + "°";
            float textWidth = textPaint.measureText(label);
            // The secondary label goes one text line below its dot, while the primary label goes
            // above.
            float textHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
            canvas.drawText(label, newX - textWidth / 2, y + textHeight, textPaint);
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * postInvalidate schedules the redraw on the UI thread, so this setter works from any thread.
     */
    public void setCubic(boolean cubic) {
        this.cubic = cubic;
        postInvalidate();
    }

    /**
     * The list must not be empty, because data.get(0) throws on an empty list. The first element
     * seeds both minimum/maximum pairs before the scan.
     */
    public void setDatas(List<RadarPoint> data) {
        this.datas = data;
        pointCount = data.size();

        firstMax = firstMin = data.get(0).primary;
        secondMax = secondMin = data.get(0).secondary;
        for (int i = 1; i < data.size(); i++) {
            float value = data.get(i).primary;
            if (firstMin > value) {
                firstMin = value;
            }
            if (firstMax < value) {
                firstMax = value;
            }
            value = data.get(i).secondary;
            if (secondMin > value) {
                secondMin = value;
            }
            if (secondMax < value) {
                secondMax = value;
            }
        }

        // When every value is equal the scale is 0 rather than a division by zero, so all points
        // sit on the bottom line of their band.
        this.firstScale = firstMax > firstMin ? usableRadius / (firstMax - firstMin) : 0;  //缩放系数

        this.secondScale = this.secondMax > this.secondMin ? usableRadius / (this.secondMax - this.secondMin) : 0;  //缩放系数
        postInvalidate();
    }
}
