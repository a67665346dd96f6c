/*
 * One chart column: primary feeds the upper series and secondary the lower.
 */
package app.chart;

public final class RadarPoint {
    /**
     * 实际浮点值,小数点
     */
    public float primary;

    /**
     * 第二个值
     */
    public float secondary;
}
