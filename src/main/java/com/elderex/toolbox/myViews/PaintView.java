package com.elderex.toolbox.myViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.paint.Mode;
import app.paint.Stroke;

import java.util.ArrayList;

/**
 * The drawing board. Touches draw with the pen or, in eraser mode, clear what lies under them.
 * Finished strokes are kept in history for undo; undone strokes wait in pendingStrokes for redo.
 * The drawing lives in bitmap, which the save actions read through the drawing cache.
 */
public class PaintView extends View {
    public PaintCallback callback;
    public ArrayList history;
    public ArrayList pendingStrokes;
    public boolean hasStroke;
    public Bitmap bitmap;
    public Canvas canvas;
    public Mode mode = Mode.DRAW;
    public int penColor = Color.BLACK;
    public int penSize = 10;
    public int eraserSize = 40;
    public Paint paint;
    public Path path;
    public float lastX;
    public float lastY;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawingCacheEnabled(true);
        this.paint = newPaint();
    }

    public void setCallback(PaintCallback callback) {
        this.callback = callback;
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    public void setPenRawSize(int size) {
        this.penSize = size;
    }

    public void setEraserSize(int size) {
        this.eraserSize = size;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** A paint for the next stroke, after the current mode, colour and size. */
    public Paint newPaint() {
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        if (this.mode == Mode.ERASER) {
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            strokePaint.setStrokeWidth(this.eraserSize);
        } else {
            strokePaint.setColor(this.penColor);
            strokePaint.setStrokeWidth(this.penSize);
        }
        return strokePaint;
    }

    /** Clears the bitmap and draws every stroke of history again, oldest first. */
    public void redraw() {
        if (this.bitmap == null) {
            return;
        }
        this.bitmap.eraseColor(Color.TRANSPARENT);
        if (this.history != null) {
            for (Object item : this.history) {
                Stroke stroke = (Stroke) item;
                this.canvas.drawPath(stroke.path, stroke.paint);
            }
        }
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        redraw();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.paint = newPaint();
                this.path = new Path();
                this.path.moveTo(x, y);
                this.lastX = x;
                this.lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.path == null) {
                    return false;
                }
                // Quadratic segments through the midpoints keep the line smooth.
                this.path.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2, (y + this.lastY) / 2);
                this.lastX = x;
                this.lastY = y;
                this.canvas.drawPath(this.path, this.paint);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.path == null) {
                    return false;
                }
                this.path.lineTo(x, y);
                this.canvas.drawPath(this.path, this.paint);
                if (this.history == null) {
                    this.history = new ArrayList(20);
                }
                this.history.add(new Stroke(this.path, this.paint));
                this.hasStroke = true;
                // A new stroke ends the redo chain.
                if (this.pendingStrokes != null) {
                    this.pendingStrokes.clear();
                }
                this.path = null;
                invalidate();
                if (this.callback != null) {
                    this.callback.updateUndoRedoState();
                }
                return true;
            default:
                return false;
        }
    }
}
