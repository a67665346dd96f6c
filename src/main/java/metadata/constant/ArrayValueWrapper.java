package metadata.constant;

/** A class literal constant. */
public final class ArrayValueWrapper extends ConstantValue {
    public ArrayValueWrapper(ValueElement value) {
        super(value);
    }
}
