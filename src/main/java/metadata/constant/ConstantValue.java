package metadata.constant;

/** A compile-time constant of an annotation argument. */
public abstract class ConstantValue {
    public final Object value;

    public ConstantValue(Object value) {
        this.value = value;
    }
}
