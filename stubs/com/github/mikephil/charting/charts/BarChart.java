// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app.
// A bar chart: each entry drawn as a bar from zero to its value, with value labels above (or
// inside) the bar where enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float xSpace() {
        return mData == null ? 0.5f : mData.getBarWidth() / 2f;
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        // Bars grow from zero, so zero stays in range unless a bound was set.
        if (mData != null && mData.getEntryCount() > 0) {
            float yMin = Math.min(0f, mData.getYMin());
            float yMax = Math.max(0f, mData.getYMax());
            mAxisLeft.calculate(yMin, yMax);
            mAxisRight.calculate(yMin, yMax);
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            YAxis axis = axisOf(set);
            float zero = yToPixel(Math.max(axis.mAxisMinimum, Math.min(0f, axis.mAxisMaximum)), axis);
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            mLabelPaint.setTextSize(set.getValueTextSize());
            mLabelPaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xToPixel(e.getX() - half);
                float right = xToPixel(e.getX() + half);
                float top = yToPixel(e.getY(), axis);
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), mRenderPaint);
                if (set.isDrawValuesEnabled()) {
                    ValueFormatter formatter = set.getValueFormatter();
                    String text = formatter != null ? formatter.getBarLabel(e) : String.valueOf(e.getY());
                    float offset = set.getValueTextSize();
                    float y = mDrawValueAboveBar ? top - offset / 3f : top + offset;
                    canvas.drawText(text, (left + right) / 2f, y, mLabelPaint);
                }
            }
        }
    }
}
