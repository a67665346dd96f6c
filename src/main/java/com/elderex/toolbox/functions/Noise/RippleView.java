/*
 * Draws circles that grow outward from the view's centre while running. Each ripple is an
 * IntRange: its minValue is used as the radius and its maxValue as the paint alpha. Each onDraw
 * grows every radius by speed, drops ripples wider than half the width, adds new ones according to
 * spacing and requests the next frame itself. width and height come only from onMeasure, and start
 * and stop switch the loop on and off.
 */
package com.elderex.toolbox.functions.Noise;

import app.update.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.media.session.UiHelpers;
import android.util.AttributeSet;
import android.view.View;

import albenix.IntRange;

import java.util.ArrayList;

import app.text.EditTextUtil;

/* Section：自定义视图组件 */
public class RippleView extends View {

    public final Paint paint;
    public final Context context;
    public final ArrayList ripples;
    public float width;
    public float height;
    public boolean running = false;
    public int color;
    public int speed;
    public int spacing;
    public boolean fill;
    public boolean rippleAlpha;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attributes are read by index from AttrIds.rippleView. The defaults are blue, speed 1,
        // spacing 10, no fill and no alpha fade. The array is recycled after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.rippleView);
        color = typedArray.getColor(0, Color.BLUE);
        speed = typedArray.getInt(4, 1);
        spacing = typedArray.getInt(1, 10);
        fill = typedArray.getBoolean(3, false);
        rippleAlpha = typedArray.getBoolean(2, false);

        typedArray.recycle();

        this.context = this.getContext();
        this.paint = new Paint();

        paint.setColor(color);
        paint.setStrokeWidth(UiHelpers.dpToPx(this.context, 1.0f));
        if (fill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        ripples = new ArrayList();

        // Spacing is stored already passed through UiHelpers.dpToPx, and setRippleDensity keeps this rule.
        spacing = UiHelpers.dpToPx(this.context, spacing);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setRippleColor(int color) {
        this.color = color;
        if (paint != null) {
            paint.setColor(color);
            // invalidate redraws with the new colour at once. setRippleSpeed and setRippleDensity
            // do not invalidate, so their values apply on the next animated frame.
            invalidate();
        }
    }

    public void setRippleSpeed(int speed) {
        this.speed = speed;
    }

    public void setRippleDensity(int spacing) {
        this.spacing = UiHelpers.dpToPx(context, spacing);
    }

    public void setRippleAlpha(boolean alpha) {
        this.rippleAlpha = alpha;
    }

    public void setRippleFill(boolean fill) {
        this.fill = fill;
        if (paint != null) {
            paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
            invalidate();
        }
    }

    public void start() {
        if (!running) {
            running = true;
            // Only a stopped view restarts. The list is cleared and seeded with one new IntRange,
            // so onDraw has a ripple to grow.
            ripples.clear();
            ripples.add(new IntRange());
            invalidate();
        }
    }

    public void stop() {
        if (running) {
            running = false;
            ripples.clear();
            invalidate();
        }
    }

    @Override public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }

        canvas.save();

        // Walking from the end lets remove(i) drop a finished ripple without shifting elements not
        // yet visited.
        for (int i = ripples.size() - 1; i >= 0; i--) {
            IntRange range = (IntRange) ripples.get(i);

            if (range.minValue > (width / 2.0f)) {
                ripples.remove(i);
                continue;
            }

            if (rippleAlpha) {
                // Alpha falls linearly as the radius grows. With width 240 and minValue 60 the
                // factor is 1 - 60/120 = 0.5, giving alpha 127.
                range.maxValue = (int)((1.0 - range.minValue / (width / 2.0)) * (0 + 255));
            }

            paint.setAlpha(range.maxValue);

            // The radius is reduced by the stroke width, so the outer edge of a stroked circle
            // stays inside the ripple's nominal radius.
            canvas.drawCircle(width / 2.0f, height / 2.0f, range.minValue - paint.getStrokeWidth(), paint);
            range.minValue += speed;
        }
        // A ripple is added when the list is empty, or when the element returned by
        // EditTextUtil.getFromEnd(1, ripples) has grown past spacing pixels. This sets the gap
        // between rings.
        if (ripples.isEmpty() || (ripples.size() > 0 && ((IntRange) EditTextUtil.getFromEnd(1, ripples)).minValue > spacing * 1)) {
            ripples.add(new IntRange());
        }

        if (running) {
            // Requesting the next frame from inside onDraw keeps the animation going. stop()
            // clears running, which ends the chain.
            postInvalidateOnAnimation();
        }

        canvas.restore();
    }

    /**
     * EXACTLY uses the given size. AT_MOST and UNSPECIFIED both fall back to UiHelpers.dpToPx of 120 for that
     * side.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        if (widthMode == MeasureSpec.EXACTLY) {
            // width and height are kept in fields because onDraw uses them for the centre and for
            // the removal limit. They stay 0 until the first measure pass.
            width = widthSize;
        } else {
            width = UiHelpers.dpToPx(context, 120f);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = UiHelpers.dpToPx(context, 120f);
        }

        setMeasuredDimension((int) (width), (int) (height));
    }
}
