/*
 * A concrete axis type that adds label rotation and a count of labels to skip to the shared axis
 * state.
 */
package chart.axis;

public final class YAxis extends AxisBase {
	public int labelRotationAngle;
	public int labelsToSkip;
}
