package com.elderex.toolbox.myViews.ruler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import app.callbacks.FloatValueCallback;

/**
 * A horizontal ruler that is dragged or flung to pick a whole value between a minimum and a
 * maximum. The picked value sits under the centre line. A tick is drawn for every unit, a long
 * tick with its number for every modType units. The listener hears each change of the value.
 */
public class ScaleRulerView extends View {

    public float value;
    public float maxValue = 100;
    public float minValue;
    public int modType = 10;
    public int lineColor = Color.GRAY;
    public int textColor = Color.DKGRAY;
    public FloatValueCallback listener;

    private final float density;
    private final float lineDivider;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastX;
    /** Pixels the ruler has moved away from value and not yet turned into whole units. */
    private float offset;

    public ScaleRulerView(Context context) {
        this(context, null);
    }

    public ScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.density = context.getResources().getDisplayMetrics().density;
        this.lineDivider = 10 * density;
        this.scroller = new OverScroller(context);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Sets the value and the range it may take, and redraws. */
    public void initValues(float value, float maxValue, float minValue) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.value = Math.max(minValue, Math.min(maxValue, value));
        this.offset = 0;
        invalidate();
    }

    public void setValue(float value, float maxValue, float minValue) {
        initValues(value, maxValue, minValue);
    }

    public float getValue() {
        return this.value;
    }

    public void setModType(int modType) {
        this.modType = modType;
        invalidate();
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setValueChangeListener(FloatValueCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2f;
        linePaint.setColor(lineColor);
        textPaint.setColor(textColor);
        int half = (int) (width / lineDivider / 2) + 2;
        for (int i = -half; i <= half; i++) {
            float unit = value + i;
            if (unit < minValue || unit > maxValue) {
                continue;
            }
            float x = centerX + i * lineDivider - offset;
            boolean major = modType > 0 && Math.round(unit) % modType == 0;
            linePaint.setStrokeWidth((major ? 2 : 1) * density);
            float lineHeight = (major ? 0.4f : 0.22f) * height;
            canvas.drawLine(x, 0, x, lineHeight, linePaint);
            if (major) {
                canvas.drawText(String.valueOf(Math.round(unit)), x, lineHeight + textPaint.getTextSize() + 4 * density, textPaint);
            }
        }
        linePaint.setStrokeWidth(3 * density);
        canvas.drawLine(centerX, 0, centerX, 0.55f * height, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(lastX - event.getX());
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > 50 * density) {
                    lastX = 0;
                    scroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveBy(scroller.getCurrX() - lastX);
            lastX = scroller.getCurrX();
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Moves the ruler by the given pixels; each whole divider passed changes the value by one. */
    private void moveBy(float dx) {
        offset += dx;
        int units = (int) (offset / lineDivider);
        if (units != 0) {
            float newValue = Math.max(minValue, Math.min(maxValue, value + units));
            offset -= units * lineDivider;
            if (newValue == minValue || newValue == maxValue) {
                offset = 0;
                scroller.forceFinished(true);
            }
            if (newValue != value) {
                value = newValue;
                if (listener != null) {
                    listener.onValueChanged(value);
                }
            }
        }
        invalidate();
    }

    /** Snaps to the nearest whole value. */
    private void settle() {
        if (Math.abs(offset) > lineDivider / 2) {
            moveBy(Math.signum(offset) * lineDivider - offset);
        }
        offset = 0;
        invalidate();
    }
}
