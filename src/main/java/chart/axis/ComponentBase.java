/*
 * Base fields shared by chart components: enabled flag, x and y offsets, text size in pixels (10dp
 * by default) and text color. Subclasses adjust these values in their constructors.
 */
package chart.axis;

import android.graphics.Color;

import chart.ChartUtils;

public abstract class ComponentBase {
	public boolean enabled = true;
	public float xOffset = 5f;
	public float yOffset = 5f;
	public float textSize = ChartUtils.convertDpToPixel(10f);
	public int textColor = Color.BLACK;
	
	/**
	 * Restores the default 10dp, overriding a subclass's own default such as DescriptionLabel's
	 * 8dp.
	 */
	public final void resetTextSize() {
		textSize = ChartUtils.convertDpToPixel(10f);
	}
}
