package signatures;

import java.util.List;

/** The type information of a predefined method: its return type and each parameter's. */
public final class MethodDescriptor {
    public final TypeDescriptor returnType;
    public final List parameters;

    public MethodDescriptor(TypeDescriptor returnType, List parameters) {
        this.returnType = returnType;
        this.parameters = parameters;
    }
}
