/*
 * An axis whose bounds are padded by a percentage of the data range, and which computes how wide
 * its labels need to be. calcMinMax ignores the base minOffset and maxOffset and pads 10% below
 * and above instead. getRequiredLabelWidth measures the longest formatted label plus horizontal
 * offsets, capped by maxWidth when that is finite.
 */
package chart.axis;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import chart.ChartUtils;

// 百分比轴
public final class PercentAxis extends AxisBase {
	public final boolean autoScaleMin = true;
	public final boolean autoScaleMax = true;
	public final int lineColor = Color.GRAY;
	public final int labelTotal;
	public final float maxWidth = Float.POSITIVE_INFINITY;
	public final float topPercent = 10f;
	public final float bottomPercent = 10f;
	
	public boolean inverted = false;
	
	public final int granularity = 1;
	public float scaleFactor = 1f;
	
	public PercentAxis(int labelTotal) {
		super();
		this.labelTotal = labelTotal;
		// Vertical offset is zero for this axis, overriding the base 5dp.
		yOffset = 0f;
	}
	
	@Override
	public void calcMinMax(float dataMin, float dataMax) {
		// The data range is widened before the padding is computed: dataMin 5 and dataMax 5 become
		// 4 and 6.
		if(Math.abs(dataMax - dataMin) == 0f) {
			dataMax += 1f;
			dataMin -= 1f;
		}
		float range = Math.abs(dataMax - dataMin);
		// With data 0 to 50, the range is 50, so axisMinimum is 0 - 0.5 × 10 = -5, axisMaximum is
		// 55 and axisRange is 60.
		axisMinimum = customStartSet ? axisMinimum : dataMin - (range / 100.0f) * bottomPercent;
		axisMaximum = customEndSet ? axisMaximum : dataMax + (range / 100.0f) * topPercent;
		axisRange = Math.abs(axisMinimum - axisMaximum);
	}
	
	// 标签宽度
	public final float getRequiredLabelWidth(Paint p) {
		p.setTextSize(textSize);
		String label = getLongestLabel();
		DisplayMetrics metrics = ChartUtils.metrics;
		// The measured width is truncated to a whole pixel before the offsets on both sides are
		// added.
		float width = (int) p.measureText(label);
		width = width + (xOffset * 2f);
		float v = maxWidth;
		// maxWidth is in dp and is converted only when it is positive and finite. With the
		// infinite default, the cap below leaves the width unchanged.
		if(v > 0f && v != Float.POSITIVE_INFINITY) v = ChartUtils.convertDpToPixel(v);
		// A non-positive cap means no cap, and the result never drops below 0.
		return Math.max(0f, Math.min(width, !(v > 0.0) ? width : v));
	}
}
