package metadata.constant;

import java.util.List;

import metadata.types.ReceiverScope;

/** An array constant: its elements and the array type. */
public final class ArrayConstant extends ConstantValue {
    public final ReceiverScope type;

    public ArrayConstant(List elements, ReceiverScope type) {
        super(elements);
        this.type = type;
    }
}
