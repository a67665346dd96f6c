/*
 * Draws a square ring of short ticks and prepares a sine lookup table for a dot. onMeasure forces
 * a square size. onSizeChanged derives the tick bounds and fills waveY from the new width and
 * height. onDraw reads both, so it relies on onSizeChanged having run first.
 */
package com.elderex.toolbox.myViews.heartbeatview.views;

import app.display.DensityUtils;

import widgets.HeartbeatAnimListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class HeartbeatView extends View {

    public final int padding = 25;
    public final int radius = 15;
    public final int offset = 55;

    public final Paint strokePaint;
    public final Paint fillPaint;
    public RectF bounds;
    public float[] waveY;

    public HeartbeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 画笔设置
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, 2131099827));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        // fillPaint copies the settings made so far and switches to FILL; later changes to paint
        // do not reach it.
        fillPaint = new Paint(paint);
        fillPaint.setStyle(Paint.Style.FILL);

        paint.setColor(ContextCompat.getColor(context, 2131099827));

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        // A wide stroke drawn over one-degree arcs turns each arc into a short, thick tick.
        strokePaint.setStrokeWidth(25);
        strokePaint.setColor(ContextCompat.getColor(context, 2131099822));

        Paint fillPaint2 = new Paint(strokePaint);
        fillPaint2.setColor(ContextCompat.getColor(context, 2131100684));
    }

    public int waveLength;

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Path fillPath = new Path();
        fillPath.moveTo(0, this.getMeasuredHeight() / 2);
        // halfH and halfW hold the full measured height and width; they are halved where divided
        // by 2 below.
        int halfH = this.getMeasuredHeight();
        int halfW = this.getMeasuredWidth();
        // The rectangle is inset by padding on every side so the 25-pixel stroke is not clipped at
        // the view's edges.
        bounds = new RectF(padding, padding, halfW - padding, halfH - padding);
        // 初始化正弦波形
        double radians = 4 * Math.PI;
        int amplitude = this.getMeasuredHeight() / 5;//振幅
        // The table is one and a half widths long: only the first half-width holds the wave, and
        // the rest is the flat centre line.
        waveLength = halfW * 3 / 2;
        waveY = new float[waveLength];
        // The angle 4π·i/width reaches 2π at i = width/2, so this loop covers one period. For a
        // 300 by 300 view, the amplitude is 60 and the centre is 150; i = 75 gives 150, and
        // entries 150 to 449 are all 150.
        for (int i = 0; i < halfW / 2; i++) {
            waveY[i] = (float) Math.sin(radians * i / halfW) * amplitude + halfH / 2;
        }
        for (int i = halfW / 2; i < waveLength; i++) {
            waveY[i] = halfH / 2;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draws 120 one-degree arcs, one every 3 degrees, starting at -90 so the first tick sits
        // at the top.
        for (int i = 0; i < 360; i += 3) {
            canvas.drawArc(bounds, i - 90, 1, false, strokePaint);
        }
        // The dot is drawn only for a negative offset, at x = width − radius − offset, with its
        // height read from waveY at index −offset.
        if (offset < 0) {
            canvas.drawCircle(getMeasuredWidth() - radius - offset,
                    waveY[-offset], radius, fillPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = widthSize, height;
        // AT_MOST falls back to 300dp, while EXACTLY and UNSPECIFIED keep the given size.
        if (widthModel == MeasureSpec.AT_MOST)
            width = DensityUtils.dpToPx(getContext(), 300);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        height = heightSize;
        if (heightModel == MeasureSpec.AT_MOST)
            height = DensityUtils.dpToPx(getContext(), 300);
        // The smaller side is used for both, so an exact 400 by 250 spec gives 250 by 250.
        height = Math.min(width, height);
        width = height;
        setMeasuredDimension(width, height);
    }

    public void setHeartBeatAnimListener(HeartbeatAnimListener listener) {
    }
}
