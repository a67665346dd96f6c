package app.zoom;

/**
 * A zoom ratio together with the range it must lie in.
 */
public class ZoomRange {

    public final float ratio;
    public final float minRatio;
    public final float maxRatio;

    public ZoomRange(float ratio, float minRatio, float maxRatio) {
        this.ratio = ratio;
        this.minRatio = minRatio;
        this.maxRatio = maxRatio;
    }
}
