/*
 * A chart component holding description text, right-aligned, with a smaller 8dp text size than the
 * 10dp default.
 */
package chart.axis;

import android.graphics.Paint;

import chart.ChartUtils;

public final class DescriptionLabel extends ComponentBase {
	public String description = "Description Label";
	public final Paint.Align alignment = Paint.Align.RIGHT;
	
	public DescriptionLabel() {
		super();
		textSize = ChartUtils.convertDpToPixel(8f);
	}
}
