package kd;

/**
 * A PDF number.
 */
public final class COSFloat {

    public final float value;

    public COSFloat(float value) {
        this.value = value;
    }

    /** The number as a float. */
    public float floatValue() {
        return value;
    }
}
