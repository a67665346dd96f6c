package kd;

/**
 * A PDF number.
 */
public final class l_2 {

    public final float value;

    public l_2(float value) {
        this.value = value;
    }

    /** The number as a float. */
    public float v() {
        return value;
    }
}
