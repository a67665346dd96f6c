package metadata.names;

import java.util.ArrayList;
import java.util.List;

import metadata.value.ValueParameter;

/** The annotation class whose arguments are being read: its constructor's value parameters. */
public final class ResolverContext {
    public final List<ValueParameter> valueParameters = new ArrayList<>();
}
