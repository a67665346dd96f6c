package com.elderex.toolbox.myViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.anim.PopupMenuCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The decision wheel: one equal slice per item, slice i covering i * 360 / n to (i + 1) * 360 / n
 * degrees clockwise from the top, the whole wheel turned clockwise by angle. A fixed pointer at
 * the top marks the result. The spin itself is driven from outside: the click listener sets
 * animator, isSpinning and angle, and redraws.
 */
public class WheelView extends View {
    private static final int[] SLICE_COLORS = {
            Color.rgb(0xEF, 0x53, 0x50), Color.rgb(0xFF, 0xA7, 0x26), Color.rgb(0xFF, 0xEE, 0x58),
            Color.rgb(0x66, 0xBB, 0x6A), Color.rgb(0x42, 0xA5, 0xF5), Color.rgb(0xAB, 0x47, 0xBC)};

    public float angle;
    public boolean isSpinning;
    public List items = new ArrayList();
    public ValueAnimator animator;
    public PopupMenuCallback stopListener;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        slicePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        pointerPaint.setColor(Color.DKGRAY);
        pointerPaint.setStyle(Paint.Style.FILL);
    }

    /** Replaces the slices; the wheel returns to its start position. */
    public void setItems(List items) {
        this.items = new ArrayList(items);
        this.angle = 0f;
        invalidate();
    }

    public void setOnWheelStopListener(PopupMenuCallback listener) {
        this.stopListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        int count = items.size();
        if (radius <= 0 || count == 0) {
            return;
        }
        float sweep = 360f / count;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.save();
        // Canvas angles start at three o'clock; -90 puts slice 0 at the top.
        canvas.rotate(angle - 90f, cx, cy);
        for (int i = 0; i < count; i++) {
            int color = SLICE_COLORS[i % SLICE_COLORS.length];
            // With an odd count the last slice would meet the first in the same colour.
            if (i == count - 1 && count > 1 && i % SLICE_COLORS.length == 0) {
                color = SLICE_COLORS[1];
            }
            slicePaint.setColor(color);
            canvas.drawArc(oval, i * sweep, sweep, true, slicePaint);
            canvas.save();
            canvas.rotate(i * sweep + sweep / 2f, cx, cy);
            canvas.drawText(String.valueOf(items.get(i)), cx + radius * 0.6f, cy + textPaint.getTextSize() / 3f, textPaint);
            canvas.restore();
        }
        canvas.restore();
        float size = radius * 0.12f;
        pointer.reset();
        pointer.moveTo(cx - size / 2f, cy - radius - size / 2f);
        pointer.lineTo(cx + size / 2f, cy - radius - size / 2f);
        pointer.lineTo(cx, cy - radius + size);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
