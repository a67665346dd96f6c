/*
 * Holds the shared state for a chart axis: grid and axis-line styling, label count and formatting,
 * label entry values, zoom state and the computed axis bounds. Subclasses override calcMinMax to
 * change how data extremes become axisMinimum, axisMaximum and axisRange. getLongestLabel formats
 * each entry through getValueFormatter, so label sizing depends on the current decimals setting.
 */
package chart.axis;

import android.graphics.Color;

import chart.ChartUtils;
import chart.format.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public abstract class AxisBase extends ComponentBase {
	public int gridColor = Color.GRAY;
	
	public final float spaceTop = 1f;
	public final float spaceBottom = 1f;
	
	public boolean drawGridLines = true;
	public boolean drawAxisLineEnabled = true;
	public int axisLineColor = Color.GRAY;
	
	public int defaultLabelCount = 6;
	public int labelCount;
	
	public int decimals;
	public ValueFormatter formatter;
	
	/**
	 * These are the values whose formatted text getLongestLabel compares.
	 */
	public float[] entries = new float[] {};
	public final ArrayList limitLines = new ArrayList<>();
	public float zoomScale = 1f;
	public boolean zoomReset = false;
	
	public boolean drawLabels = true;
	public final boolean drawLabelsEnabled = true;
	
	public boolean drawLines = false;
	
	/**
	 * The offsets pad the data range in calcMinMax. The customStartSet and customEndSet flags make
	 * calcMinMax keep the stored axisMinimum and axisMaximum instead.
	 */
	public float maxOffset = 0f;
	public float minOffset = 0f;
	public boolean customStartSet = false;
	public boolean customEndSet = false;
	public float axisMinimum = 0f;
	public float axisMaximum = 0f;
	public float axisRange = 0f;
	
	// 构造函数
	public AxisBase() {
		super();
		// The text size repeats ComponentBase's 10dp. The x and y offsets replace ComponentBase's
		// raw 5f with 5dp converted to pixels.
		textSize = ChartUtils.convertDpToPixel(10f);
		xOffset = ChartUtils.convertDpToPixel(5f);
		yOffset = ChartUtils.convertDpToPixel(5f);
	}
	
	public void calcMinMax(float dataMin, float dataMax) {
		// With dataMin 2, dataMax 2 and zero offsets, min and max are both 2. The zero-width check
		// below then widens them to 1 and 3, giving axisRange 2.
		float min = customStartSet ? axisMinimum : dataMin - minOffset;
		float max = customEndSet ? axisMaximum : dataMax + maxOffset;
		// A zero range is widened by 1 on each side, so axisRange is never 0 after this method.
		if(Math.abs(max - min) == 0f) {
			max += 1f;
			min -= 1f;
		}
		axisMinimum = min;
		axisMaximum = max;
		axisRange = Math.abs(max - min);
	}
	
	public final String getLongestLabel() {
		String longest = "";
		for(int i = 0; i < entries.length; i++) {
			String text = (i >= 0 && i < entries.length) ? getValueFormatter().getFormattedValue(entries[i]) : "";
			// Entries whose formatted text is null are skipped. With no entries, the result is the
			// empty string.
			if(text == null) continue;
			if(longest.length() < text.length()) longest = text;
		}
		return longest;
	}
	
	public final ValueFormatter getValueFormatter() {
		// A missing formatter, or a DefaultValueFormatter built for a different digit count, is
		// replaced with one built for the current decimals. Any other custom formatter is kept as
		// is.
		if(formatter == null || (formatter instanceof DefaultValueFormatter && ((DefaultValueFormatter) formatter).digits != decimals)) formatter = new DefaultValueFormatter(decimals);
		return formatter;
	}
	
	/**
	 * zoomReset only records that a reset happened. This class never clears it.
	 */
	public final void resetZoom() {
		zoomScale = 1f;
		zoomReset = true;
	}
}
