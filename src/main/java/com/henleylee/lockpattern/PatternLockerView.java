// Stand-in for henleylee lockpattern's PatternLockerView (com.henleylee.lockpattern.PatternLockerView),
// written for this app. It lives with the app's sources because its API uses the app's own pattern
// types (app.patternlock, app.draw). A 3x3 grid of cells: the user draws a pattern through them, the
// listener hears the hit cells when the finger lifts, and after a short pause the pattern is cleared.
package com.henleylee.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.draw.PathPainter;
import app.draw.PointPainter;
import app.patternlock.PatternCell;
import app.patternlock.PatternListener;
import app.patternlock.PatternStyle;

public class PatternLockerView extends View {
    private static final int SIDE = 3;
    private static final long FREEZE_DURATION = 1000L;

    /** Whether a finished pattern is cleared by itself after FREEZE_DURATION. */
    public boolean enableAutoClean = true;
    private final PatternStyle decoratorStyle;
    private PointPainter cellStyle;
    private PathPainter linkedLineStyle;
    private PatternListener listener;
    private final ArrayList<PatternCell> cells = new ArrayList<>();
    private final ArrayList<PatternCell> hitCells = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float moveX;
    private float moveY;
    private boolean finished;
    private final Runnable clearAction = this::clearHitState;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        decoratorStyle = new PatternStyle(0xFF2196F3, 0xFF3F51B5, 0xFFF44336, 0xFFFFFFFF, density, 2f * density);
        for (int i = 0; i < SIDE * SIDE; i++) {
            PatternCell cell = new PatternCell();
            cell.index = i;
            cells.add(cell);
        }
    }

    public PatternStyle getDecoratorStyle() {
        return decoratorStyle;
    }

    public int getSide() {
        return SIDE;
    }

    public void setCellStyle(PointPainter cellStyle) {
        this.cellStyle = cellStyle;
        invalidate();
    }

    public void setLinkedLineStyle(PathPainter linkedLineStyle) {
        this.linkedLineStyle = linkedLineStyle;
        invalidate();
    }

    public void setOnPatternChangedListener(PatternListener listener) {
        this.listener = listener;
    }

    /** Gives every hit cell the status (0 normal, 1 selected, 2 error) and redraws. */
    public void setPatternStatus(int status) {
        for (PatternCell cell : hitCells) {
            cell.status = status;
        }
        invalidate();
    }

    /** Drops the drawn pattern and tells the listener. */
    public void clearHitState() {
        removeCallbacks(clearAction);
        for (PatternCell cell : cells) {
            cell.status = 0;
        }
        hitCells.clear();
        finished = false;
        moveX = 0f;
        moveY = 0f;
        if (listener != null) {
            listener.onPatternCleared();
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cellSize = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / (float) SIDE;
        for (PatternCell cell : cells) {
            cell.centerX = getPaddingLeft() + (cell.index % SIDE + 0.5f) * cellSize;
            cell.centerY = getPaddingTop() + (cell.index / SIDE + 0.5f) * cellSize;
            cell.radius = cellSize / 4f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (linkedLineStyle != null) {
            linkedLineStyle.drawPath(canvas, hitCells, finished ? 0f : moveX, finished ? 0f : moveY);
        } else if (!hitCells.isEmpty()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(decoratorStyle.lineWidth * 3f);
            paint.setColor(decoratorStyle.getValueForState(hitCells.get(0).status));
            for (int i = 1; i < hitCells.size(); i++) {
                canvas.drawLine(hitCells.get(i - 1).centerX, hitCells.get(i - 1).centerY,
                        hitCells.get(i).centerX, hitCells.get(i).centerY, paint);
            }
            if (!finished && (moveX != 0f || moveY != 0f)) {
                PatternCell last = hitCells.get(hitCells.size() - 1);
                canvas.drawLine(last.centerX, last.centerY, moveX, moveY, paint);
            }
        }
        if (cellStyle != null) {
            cellStyle.drawPoints(canvas, cells);
        } else {
            paint.setStyle(Paint.Style.FILL);
            for (PatternCell cell : cells) {
                paint.setColor(decoratorStyle.getValueForState(cell.status));
                canvas.drawCircle(cell.centerX, cell.centerY, cell.status == 0 ? cell.radius / 3f : cell.radius / 2f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (finished) {
                    clearHitState();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                hit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                hit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hit(event.getX(), event.getY());
                finished = true;
                moveX = 0f;
                moveY = 0f;
                invalidate();
                if (!hitCells.isEmpty()) {
                    if (listener != null) {
                        listener.onPatternDetected(this, new ArrayList<>(hitCells));
                    }
                    if (enableAutoClean) {
                        postDelayed(clearAction, FREEZE_DURATION);
                    }
                }
                return true;
            default:
                return true;
        }
        return true;
    }

    /** Marks the cell under the finger, and any cell it passed straight over, as hit. */
    private void hit(float x, float y) {
        moveX = x;
        moveY = y;
        for (PatternCell cell : cells) {
            if (cell.status == 0 && !hitCells.contains(cell)) {
                float dx = x - cell.centerX;
                float dy = y - cell.centerY;
                if (dx * dx + dy * dy <= cell.radius * cell.radius * 1.5f * 1.5f) {
                    if (!hitCells.isEmpty()) {
                        PatternCell last = hitCells.get(hitCells.size() - 1);
                        int row = (last.index / SIDE + cell.index / SIDE);
                        int col = (last.index % SIDE + cell.index % SIDE);
                        if (row % 2 == 0 && col % 2 == 0) {
                            PatternCell middle = cells.get(row / 2 * SIDE + col / 2);
                            if (!hitCells.contains(middle)) {
                                middle.status = 1;
                                hitCells.add(middle);
                            }
                        }
                    }
                    cell.status = 1;
                    hitCells.add(cell);
                    performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
                }
            }
        }
        invalidate();
    }
}
