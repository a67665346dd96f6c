package chart;

/**
 * A point or offset on a chart, in pixels.
 */
public final class Offset {
    public float x;
    public float y;

    public Offset() {
    }

    public Offset(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
