package com.elderex.toolbox.functions.compass;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Compass dial. setVal takes the heading in degrees (0 is north, clockwise); the dial turns so
 * that north points north, while the mark at the top and the text in the middle show the
 * heading.
 */
public class ChaosCompassView extends View {
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private static final String[] CARDINALS = {"北", "东", "南", "西"};

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path markPath = new Path();
    private float val;

    public ChaosCompassView(Context context) {
        this(context, null);
    }

    public ChaosCompassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChaosCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int textColor = a.getColor(0, Color.BLACK);
        a.recycle();
        tickPaint.setColor(textColor);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(Color.RED);
        markPaint.setStyle(Paint.Style.FILL);
    }

    /** Sets the heading in degrees and redraws. */
    public void setVal(float val) {
        this.val = val;
        invalidate();
    }

    public float getVal() {
        return val;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.8f;
        if (radius <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;

        // Heading mark, fixed at the top.
        markPath.reset();
        markPath.moveTo(cx, cy - radius - 14 * density);
        markPath.lineTo(cx - 8 * density, cy - radius - 28 * density);
        markPath.lineTo(cx + 8 * density, cy - radius - 28 * density);
        markPath.close();
        canvas.drawPath(markPath, markPaint);

        // The dial turns against the heading.
        canvas.save();
        canvas.rotate(-val, cx, cy);
        for (int degree = 0; degree < 360; degree += 2) {
            boolean major = degree % 30 == 0;
            tickPaint.setStrokeWidth((major ? 2.5f : 1f) * density);
            float inner = radius - (major ? 16 : 8) * density;
            canvas.drawLine(cx, cy - radius, cx, cy - inner, tickPaint);
            if (major) {
                boolean cardinal = degree % 90 == 0;
                textPaint.setTextSize((cardinal ? 20 : 12) * density);
                textPaint.setColor(cardinal && degree == 0 ? Color.RED : tickPaint.getColor());
                String label = cardinal ? CARDINALS[degree / 90] : String.valueOf(degree);
                canvas.drawText(label, cx, cy - inner + (cardinal ? 26 : 16) * density, textPaint);
            }
            canvas.rotate(2, cx, cy);
        }
        canvas.restore();

        // Heading in the middle.
        textPaint.setColor(tickPaint.getColor());
        int heading = Math.round(((val % 360) + 360) % 360) % 360;
        textPaint.setTextSize(36 * density);
        canvas.drawText(heading + "°", cx, cy + 12 * density, textPaint);
        textPaint.setTextSize(16 * density);
        canvas.drawText(DIRECTIONS[(int) Math.floor(((heading + 22.5) % 360) / 45)], cx, cy + 40 * density, textPaint);
    }
}
