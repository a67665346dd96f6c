package metadata.resolve;

import metadata.id.MemberName;
import metadata.names.ResolverContext;
import metadata.value.ValueParameter;

/** Finds an annotation class's value parameter by name. */
public final class ValueParameterResolver {
    private ValueParameterResolver() {
    }

    /** The parameter named name, or null when the class has none of that name. */
    public static ValueParameter find(MemberName name, ResolverContext context) {
        for (ValueParameter parameter : context.valueParameters) {
            if (parameter.getName().equals(name)) {
                return parameter;
            }
        }
        return null;
    }
}
