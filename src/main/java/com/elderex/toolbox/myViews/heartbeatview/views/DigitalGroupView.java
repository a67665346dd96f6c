/*
 * Shows a number as a horizontal row of DigitView children, one per figure, and animates each
 * child toward a new digit. The constructor reads colour, figure count, spacing and text size,
 * then initDigits builds the children. setFigureCount rebuilds them the same way, while setColor,
 * setTextSize and setInterval change the existing children in place. setDigits splits a value into
 * the digits array and starts one animation for each child that is not already animating. It
 * relies on digits and the children having the same length, which initDigits sets up.
 */
package com.elderex.toolbox.myViews.heartbeatview.views;

import animators.DigitAnimatorListener;

import animations.DigitUpdateListener;

import styleables.ViewStyleables;

import app.display.DensityUtils;

import widgets.DigitView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DigitalGroupView extends LinearLayout {
    public int figureCount = 1;
    public int[] digits;
    public int color = Color.BLACK;
    public int textSize = 16;
    public int interval = 2;

    public DigitalGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        // The field default of 2 is treated as dp and turned into pixels here, so the styleable
        // default for the interval below is already in pixels.
        interval = DensityUtils.dpToPx(context, interval);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleables.digitalGroupView);
            // Styleable indices: 0 colour, 1 figure count, 2 interval, 3 text size. Each default
            // equals the matching field value.
            figureCount = a.getInteger(1, 1);
            color = a.getColor(0, Color.BLACK);
            textSize = a.getDimensionPixelSize(3, 16);
            interval = a.getDimensionPixelOffset(2, interval);
        }

        // This runs whether or not attributes were given, so the children match figureCount before
        // any setter is called.
        initDigits();
    }

    /**
     * Discards every current child and the old digits array, then adds figureCount new children
     * whose digits are all zero.
     */
    public final void initDigits() {
        digits = new int[figureCount];

        removeAllViews();

        for (int i = 0; i < figureCount; i++) {
            DigitView digitView = new DigitView(getContext());
            // reset the digit view to its initial state
            digitView.textColor = Color.BLACK;
            digitView.textSize = 16;
            digitView.currentOffset = 0;
            digitView.digitWidth = 0;
            digitView.digitHeight = 0;
            digitView.baselineY = 0;
            digitView.endOffset = 0;
            digitView.targetDigit = 0;
            digitView.animating = false;
            digitView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            digitView.setTextSize(digitView.textSize);
            digitView.setTextColor(digitView.textColor);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Only the second and later children get a left margin, so the row has no leading gap.
            // The interval is already in pixels.
            if (i > 0) params.leftMargin = interval;
            digitView.setLayoutParams(params);
            // These override the black colour and size 16 set just above, so the group's color and
            // textSize fields win.
            digitView.setTextColor(color);
            digitView.setTextSize(textSize);
            addView(digitView);
        }
    }

    /**
     * set digital signs display in DigitalGroupView
     */
    public void setDigits(int value) {
        // Only the magnitude is shown, so the sign is dropped.
        String valueStr = String.valueOf(Math.abs(value));

        int[] array = new int[figureCount];

        // Digits are filled right-aligned, keeping only the lowest figureCount digits with zeros
        // in front. Example with figureCount 3: -42 becomes "42" and gives {0, 4, 2}; 12345 walks
        // j from 4 down to 2 and gives {3, 4, 5}.
        int digitCount = valueStr.length() < figureCount ? valueStr.length() : figureCount;
        for (int i = array.length - 1, j = valueStr.length() - 1; i >= array.length - digitCount;
             i--, j--) {
            array[i] = Integer.parseInt(valueStr.substring(j, j + 1));
        }
        this.digits = array;

        // Children and digits share indices. A child that is still animating skips this update, so
        // its new digit is stored in digits but not shown.
        DigitView[] views = getChildren();
        for (int i = 0; i < views.length; i++) {
            DigitView view = views[i];
            int digit = digits[i];
            // views that are still animating keep their current target
            if (!view.animating) {
                if (digit < 0) {
                    digit = 0;
                } else if (digit > 9) {
                    digit = 9;
                }
                view.targetDigit = digit;
                // Animates the child's offset from where it is now to digit times its digit
                // height, over one second, with the view passed to both listeners.
                ValueAnimator animator = ValueAnimator.ofInt(view.currentOffset, digit * view.digitHeight);
                animator.setDuration(1000L);
                animator.addUpdateListener(new DigitUpdateListener(view, 5));
                animator.addListener(new DigitAnimatorListener(view, 8));
                animator.start();
                // This is set after start so later setDigits calls skip this child; nothing in
                // this class clears the flag on an existing child.
                view.animating = true;
            }
        }
    }

    public void setFigureCount(int count) {
        // Counts below one are ignored. Any accepted count rebuilds every child, so the shown
        // digits reset to zero.
        if (count < 1) return;

        figureCount = count;
        initDigits();
        requestLayout();
        invalidate();
    }

    /**
     * Existing children take the colour now, and children built later read the field in
     * initDigits.
     */
    public void setColor(int color) {
        this.color = color;
        for (DigitView view : getChildren()) {
            view.setTextColor(this.color);
        }
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        for (DigitView view : getChildren()) {
            view.setTextSize(this.textSize);
        }
        invalidate();
    }

    public void setInterval(int interval) {
        // Negative values are ignored. Unlike the styleable attribute, this argument is in dp.
        // Each child gets fresh wrap-content params, so only the left margin carries over.
        if (interval < 0) return;
        this.interval = DensityUtils.dpToPx(getContext(), interval);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            DigitView view = (DigitView) getChildAt(i);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            if (i > 0) params.leftMargin = this.interval;
            view.setLayoutParams(params);
        }
        requestLayout();
    }

    /**
     * The cast holds while every child comes from initDigits.
     */
    private DigitView[] getChildren() {
        int count = getChildCount();
        DigitView[] views = new DigitView[count];
        for (int i = 0; i < count; i++) {
            views[i] = (DigitView) getChildAt(i);
        }
        return views;
    }
}
