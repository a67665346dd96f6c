package metadata.value;

import metadata.id.MemberName;
import metadata.types.ReceiverScope;

/** A value parameter with its name and type. */
public final class ValueParameterImpl implements ValueParameter {
    public final MemberName name;
    public final ReceiverScope type;

    public ValueParameterImpl(MemberName name, ReceiverScope type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public MemberName getName() {
        return name;
    }

    public ReceiverScope getType() {
        return type;
    }
}
