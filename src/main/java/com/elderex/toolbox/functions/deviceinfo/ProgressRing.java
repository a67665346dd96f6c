/*
 * Draws an arc gauge made of a track and a progress arc, each painted one degree at a time so
 * their colours can blend along the arc. The constructor reads colours, stroke width, angles,
 * starting progress and the animation flag from styled attributes and sets up two round-capped
 * stroke paints. onMeasure recomputes the arc bounds. onDraw paints the track and then the
 * progress arc, and when animated it steps animatedProgress one unit per frame toward progress. A
 * progress of 100 maps to the full sweepAngle through angleScale.
 */
package com.elderex.toolbox.functions.deviceinfo;

import app.update.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressRing extends View {
    public RectF arcBounds;
    public final Paint progressPaint;
    public int progressStartColor, progressEndColor;
    /**
     * progress is the target value; animatedProgress is what is drawn and moves toward it.
     */
    public int animatedProgress, progress;
    public final boolean animated;
    /**
     * Angles are in degrees; startAngle is measured clockwise from the 3 o'clock position, as
     * Canvas.drawArc does.
     */
    public final int startAngle, sweepAngle;
    public final Paint trackPaint;
    public final int trackColor, trackStartColor, trackEndColor;

    /**
     * angleScale is degrees of arc per unit of progress.
     */
    public final float strokeWidth, angleScale;
    public int measuredWidth, measuredHeight;

    public ProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        this.animatedProgress = 0;

        final TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.progressRingAttrs);

        this.progressStartColor = a.getColor(5, Color.YELLOW);
        // Each end colour defaults to its start colour, so setting only the start attribute gives
        // one flat colour; the track start and end colours likewise default to trackColor.
        this.progressEndColor = a.getColor(4, this.progressStartColor);

        this.trackColor = a.getColor(2, Color.LTGRAY);
        this.trackStartColor = a.getColor(1, trackColor);
        this.trackEndColor = a.getColor(0, trackColor);

        this.progress = a.getInt(3, 0);
        this.strokeWidth = a.getDimension(6, 8.0f);
        this.startAngle = a.getInt(8, 150);
        this.sweepAngle = a.getInt(9, 240);
        // With the default 240 degree sweep this is 2.4 degrees per unit, so progress 50 covers
        // 120 degrees.
        this.angleScale = (float) (this.sweepAngle / 100.0);

        // When false, onDraw sets animatedProgress to progress at once instead of stepping toward
        // it.
        this.animated = a.getBoolean(7, true);

        a.recycle();

        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeCap(Paint.Cap.ROUND);
        this.trackPaint.setStrokeWidth(this.strokeWidth);

        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
    }

    /**
     * Interpolates two colors.
     *
     * @param c1       The value to interpolate from.
     * @param fraction A value between 0 and 1, that represents the percentage of the distance between
     *                 the two colors, starting from c1.
     * @param c2       The value to interpolate to.
     * @return The interpolated value.
     */
    public static int blendColors(int c1, float fraction, int c2) {
        // Fractions above 1 are clamped so no channel goes past c2's value.
        if (fraction > 1) {
            fraction = 1;
        }
        final int startA = Color.alpha(c1);
        final int startR = Color.red(c1);
        final int startB = Color.blue(c1);
        final int startG = Color.green(c1);

        final int endA = Color.alpha(c2);
        final int endR = Color.red(c2);
        final int endB = Color.blue(c2);

        // Each channel moves linearly, e.g. red 0 to 200 at fraction 0.25 gives 50.
        return Color.argb((int) ((endA - startA) * fraction + startA), (int) ((endR - startR) * fraction + startR),
                (int) (fraction * (Color.green(c2) - startG) + startG), (int) ((endB - startB) * fraction + startB));
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.measuredWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();

        // Bounds are recomputed on every measure. They are inset by half the
        // stroke so the stroke stays inside the padding, e.g. width 200 with stroke 8 and no
        // padding spans 4..196.
        final float tp = this.strokeWidth / 2.0f;
        final float left = getPaddingLeft() + tp;
        final float top = getPaddingTop() + tp;
        final float right = this.measuredWidth - tp - getPaddingRight();
        final float bottom = this.measuredHeight - tp - getPaddingBottom();

        this.arcBounds = new RectF(left, top, right, bottom);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (!this.animated) {
            this.animatedProgress = this.progress;
        }

        // The track is coloured as two ramps that meet at its middle, halfAngle degrees in.
        final int halfAngle = this.sweepAngle / 2;

        final int measuredMidAngle = (int) (this.animatedProgress * this.angleScale);

        // Track: drawn one degree at a time from the end back to the current progress
        for (int i = this.sweepAngle; i > measuredMidAngle; i--) {

            final float angleDistance = i - halfAngle;

            // Past the middle the track blends from trackStartColor toward trackEndColor by the
            // distance past it, e.g. sweep 240 and i 180 gives 60 / 120 = 0.5. Before the middle
            // it blends toward trackColor by the distance back from it.
            if (angleDistance > 0.0f) {

                this.trackPaint.setColor(blendColors(this.trackStartColor, angleDistance / halfAngle, this.trackEndColor));

            } else {
                this.trackPaint.setColor(blendColors(this.trackStartColor, (halfAngle - (float) i) / halfAngle, this.trackColor));
            }

            // Each segment is 1 degree wide and starts i degrees after startAngle.
            canvas.drawArc(arcBounds, this.startAngle + i, 1.0f, false, trackPaint);
        }

        // Computed the same way as measuredMidAngle, e.g. progress 50 with scale 2.4 gives 120.
        final int measuredEnd = (int) (this.animatedProgress * this.angleScale);

        // Segments 0 through measuredEnd blend from progressStartColor to progressEndColor, e.g.
        // at i 60 of 120 the colour is halfway.
        for (int i = 0; i <= measuredEnd; i++) {

            this.progressPaint.setColor(blendColors(this.progressStartColor, (float) i / measuredEnd, this.progressEndColor));
            canvas.drawArc(arcBounds, this.startAngle + i, 1.0f, false, this.progressPaint);
        }

        // Each frame adds 1 and requests another draw until the target is reached, e.g. 0 to 75
        // takes 75 frames. It counts downward the same way when the target is lower.
        if (this.animatedProgress < this.progress) {

            this.animatedProgress++;
            postInvalidate();
        } else if (this.animatedProgress > this.progress) {

            this.animatedProgress--;
            postInvalidate();
        }
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * Takes effect on the next draw; the track colours cannot be changed after construction.
     */
    public void setProgressStartColor(final int color) {
        this.progressStartColor = color;
        invalidate();
    }

    public void setProgressEndColor(final int color) {
        this.progressEndColor = color;
        invalidate();
    }

    /**
     * On the next draws animatedProgress steps toward the new value, or jumps to it when animation
     * is off.
     */
    public void setProgress(final int progress) {
        this.progress = progress;
        invalidate();
    }
}
