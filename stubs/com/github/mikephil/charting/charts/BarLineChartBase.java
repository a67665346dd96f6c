// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app.
// Base of the line and bar charts: x and y axes, grid, borders, the visible x range, dragging,
// and selection of the nearest value on a tap. Subclasses draw the data sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** Lowest x value in view. */
    protected float mViewX = Float.NaN;
    protected final RectF mContent = new RectF();
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastTouchX;
    private boolean mDragged;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    /** Shows the whole x range again. */
    public void fitScreen() {
        mVisibleXRangeMaximum = Float.MAX_VALUE;
        mViewX = Float.NaN;
        invalidate();
    }

    public void resetZoom() {
        fitScreen();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that the given x value is the leftmost in view. */
    public void moveViewToX(float xValue) {
        mViewX = xValue;
        invalidate();
    }

    public float getYChartMax() {
        return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum);
    }

    public float getYChartMin() {
        return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    public float getLowestVisibleX() {
        return visibleXMin();
    }

    public float getHighestVisibleX() {
        return visibleXMax();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        calcMinMax();
        invalidate();
    }

    protected void calcMinMax() {
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (mData.getEntryCount() == 0) {
            xMin = 0f;
            xMax = 0f;
            yMin = 0f;
            yMax = 0f;
        }
        mXAxis.calculate(xMin - xSpace(), xMax + xSpace());
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    /** Room left at each end of the x axis (half a bar for bar charts). */
    protected float xSpace() {
        return 0f;
    }

    protected float visibleXMin() {
        float range = mXAxis.mAxisRange;
        if (mVisibleXRangeMaximum >= range) {
            return mXAxis.mAxisMinimum;
        }
        float start = Float.isNaN(mViewX) ? mXAxis.mAxisMinimum : mViewX;
        return Math.max(mXAxis.mAxisMinimum, Math.min(start, mXAxis.mAxisMaximum - mVisibleXRangeMaximum));
    }

    protected float visibleXMax() {
        return Math.min(mXAxis.mAxisMaximum, visibleXMin() + Math.min(mVisibleXRangeMaximum, mXAxis.mAxisRange));
    }

    protected float xToPixel(float x) {
        float min = visibleXMin();
        float range = visibleXMax() - min;
        return mContent.left + (range == 0f ? 0.5f : (x - min) / range) * mContent.width();
    }

    protected float yToPixel(float y, YAxis axis) {
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        return mContent.bottom - (y - axis.mAxisMinimum) / range * mContent.height();
    }

    protected YAxis axisOf(IDataSet<?> set) {
        return mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        if (mAutoScaleMinMaxEnabled) {
            calcMinMax();
        }
        float pad = Utils.convertDpToPixel(8f);
        mLabelPaint.setTextSize(mAxisLeft.getTextSize());
        float labelWidth = mLabelPaint.measureText("0000.0");
        float legendHeight = mLegend.isEnabled() ? mLegend.getTextSize() + pad : 0f;
        mContent.set(getPaddingLeft() + pad + (mAxisLeft.isEnabled() ? labelWidth : 0f),
                getPaddingTop() + pad + (mXAxis.isEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mXAxis.getTextSize() + pad : 0f),
                getWidth() - getPaddingRight() - pad - (mAxisRight.isEnabled() ? labelWidth : 0f),
                getHeight() - getPaddingBottom() - pad - legendHeight
                        - (mXAxis.isEnabled() && mXAxis.getPosition() != XAxis.XAxisPosition.TOP ? mXAxis.getTextSize() + pad : 0f));
        if (mDrawGridBackground) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mRenderPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        if (mDrawBorders) {
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setPathEffect(null);
            mGridPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mGridPaint);
        }
        int save = canvas.save();
        canvas.clipRect(mContent.left - pad, mContent.top - pad, mContent.right + pad, mContent.bottom + pad);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawHighlight(canvas);
        drawLegend(canvas);
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            mLabelPaint.setTextAlign(Paint.Align.RIGHT);
            mLabelPaint.setTextSize(mDescription.getTextSize());
            mLabelPaint.setColor(mDescription.getTextColor());
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad, mLabelPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        mGridPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < count; i++) {
            float value = axis.mAxisMinimum + axis.mAxisRange * i / (count - 1);
            float y = yToPixel(value, axis);
            if (axis.isDrawGridLinesEnabled()) {
                mGridPaint.setColor(axis.getGridColor());
                mGridPaint.setPathEffect(axis.isGridDashedLineEnabled() ? new DashPathEffect(new float[]{10f, 10f}, 0f) : null);
                canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? mContent.left - Utils.convertDpToPixel(4f) : mContent.right + Utils.convertDpToPixel(4f);
                canvas.drawText(axis.getFormattedLabel(value), x, y + axis.getTextSize() / 3f, mLabelPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
            float strokeWidth = mGridPaint.getStrokeWidth();
            mGridPaint.setPathEffect(null);
            mGridPaint.setColor(axis.getZeroLineColor());
            mGridPaint.setStrokeWidth(axis.getZeroLineWidth());
            float y = yToPixel(0f, axis);
            canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
            mGridPaint.setStrokeWidth(strokeWidth);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mGridPaint.setPathEffect(axis.isAxisLineDashedLineEnabled() ? new DashPathEffect(new float[]{10f, 10f}, 0f) : null);
            mGridPaint.setColor(axis.getAxisLineColor());
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float min = visibleXMin();
        float max = visibleXMax();
        int count = mXAxis.getLabelCount();
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float labelY = top ? mContent.top - Utils.convertDpToPixel(4f) : mContent.bottom + mXAxis.getTextSize() + Utils.convertDpToPixel(2f);
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mGridPaint.setStyle(Paint.Style.STROKE);
        float step = (max - min) / Math.max(1, count - 1);
        if (mXAxis.isGranularityEnabled() && step < mXAxis.getGranularity()) {
            step = mXAxis.getGranularity();
        }
        if (step <= 0f) {
            step = 1f;
        }
        for (float value = min; value <= max + step / 1000f; value += step) {
            float x = xToPixel(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mGridPaint.setColor(mXAxis.getGridColor());
                mGridPaint.setPathEffect(mXAxis.isGridDashedLineEnabled() ? new DashPathEffect(new float[]{10f, 10f}, 0f) : null);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                canvas.drawText(mXAxis.getFormattedLabel(value), x, labelY, mLabelPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mGridPaint.setPathEffect(mXAxis.isAxisLineDashedLineEnabled() ? new DashPathEffect(new float[]{10f, 10f}, 0f) : null);
            mGridPaint.setColor(mXAxis.getAxisLineColor());
            float y = top ? mContent.top : mContent.bottom;
            canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mLegend.getForm() == com.github.mikephil.charting.components.Legend.LegendForm.NONE) {
            return;
        }
        float size = mLegend.getTextSize();
        float x = getPaddingLeft() + Utils.convertDpToPixel(8f);
        float y = getHeight() - getPaddingBottom() - Utils.convertDpToPixel(6f);
        mLabelPaint.setTextSize(size);
        mLabelPaint.setColor(mLegend.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null) {
                continue;
            }
            mRenderPaint.setColor(set.getColor());
            if (mLegend.getForm() == com.github.mikephil.charting.components.Legend.LegendForm.LINE) {
                canvas.drawRect(x, y - size / 2f - 2f, x + size, y - size / 2f + 2f, mRenderPaint);
            } else {
                canvas.drawRect(x, y - size, x + size, y, mRenderPaint);
            }
            x += size * 1.5f;
            canvas.drawText(set.getLabel(), x, y, mLabelPaint);
            x += mLabelPaint.measureText(set.getLabel()) + size;
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlightEntry == null) {
            return;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        float x = xToPixel(mHighlightEntry.getX());
        float y = yToPixel(mHighlightEntry.getY(), axisOf(set));
        mGridPaint.setPathEffect(null);
        mGridPaint.setColor(set instanceof DataSet ? ((DataSet<?>) set).getHighLightColor() : Color.rgb(255, 187, 115));
        float strokeWidth = mGridPaint.getStrokeWidth();
        if (set instanceof LineDataSet) {
            mGridPaint.setStrokeWidth(((LineDataSet) set).getHighlightLineWidth());
        }
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
        mGridPaint.setStrokeWidth(strokeWidth);
        if (mMarker != null) {
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mDragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastTouchX;
                if (mDragEnabled && mVisibleXRangeMaximum < mXAxis.mAxisRange && Math.abs(dx) > 4f) {
                    float perPixel = (visibleXMax() - visibleXMin()) / Math.max(1f, mContent.width());
                    mViewX = visibleXMin() - dx * perPixel;
                    mLastTouchX = event.getX();
                    mDragged = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    selectNearest(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    /** Selects the value nearest to the touched point, or clears the selection where none is near. */
    private void selectNearest(float px, float py) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float ex = xToPixel(e.getX());
                float ey = yToPixel(e.getY(), axisOf(set));
                float distance = (ex - px) * (ex - px) + (ey - py) * (ey - py) / 16f;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null || Math.sqrt(bestDistance) > Utils.convertDpToPixel(48f)) {
            highlightValue(null, null, true);
        } else {
            highlightValue(new Highlight(best.getX(), best.getY(), bestSet), best, true);
        }
    }

    protected MPPointF pixelFor(Entry e, IDataSet<?> set) {
        return new MPPointF(xToPixel(e.getX()), yToPixel(e.getY(), axisOf(set)));
    }
}
