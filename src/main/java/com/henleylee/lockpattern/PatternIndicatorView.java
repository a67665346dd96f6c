// Stand-in for henleylee lockpattern's PatternIndicatorView (com.henleylee.lockpattern.PatternIndicatorView),
// written for this app. It lives with the app's sources because it shows the app's own PatternCell
// lists. A small 3x3 grid that shows the last drawn pattern: its cells in their status colour, joined.
package com.henleylee.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.patternlock.PatternCell;
import app.patternlock.PatternStyle;

public class PatternIndicatorView extends View {
    private static final int SIDE = 3;

    private final PatternStyle decoratorStyle;
    private final ArrayList<PatternCell> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        decoratorStyle = new PatternStyle(0xFFDDDDDD, 0xFF3F51B5, 0xFFF44336, 0xFFFFFFFF, density, 2f * density);
    }

    public PatternStyle getDecoratorStyle() {
        return decoratorStyle;
    }

    /** Shows the given cells (of a pattern drawn on a PatternLockerView); null or empty clears. */
    public void setSelectedCells(List cells) {
        selected.clear();
        if (cells != null) {
            for (Object cell : cells) {
                selected.add((PatternCell) cell);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellSize = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIDE;
        float radius = cellSize / 6f;
        int status = selected.isEmpty() ? 0 : selected.get(0).status == 2 ? 2 : 1;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(decoratorStyle.lineWidth * 2f);
        paint.setColor(decoratorStyle.getValueForState(status));
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(x(selected.get(i - 1).index, cellSize), y(selected.get(i - 1).index, cellSize),
                    x(selected.get(i).index, cellSize), y(selected.get(i).index, cellSize), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (int index = 0; index < SIDE * SIDE; index++) {
            boolean hit = false;
            for (PatternCell cell : selected) {
                hit |= cell.index == index;
            }
            paint.setColor(decoratorStyle.getValueForState(hit ? status : 0));
            canvas.drawCircle(x(index, cellSize), y(index, cellSize), radius, paint);
        }
    }

    private float x(int index, float cellSize) {
        return getPaddingLeft() + (index % SIDE + 0.5f) * cellSize;
    }

    private float y(int index, float cellSize) {
        return getPaddingTop() + (index / SIDE + 0.5f) * cellSize;
    }
}
