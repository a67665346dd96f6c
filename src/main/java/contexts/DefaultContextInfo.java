package contexts;

import android.content.Context;

/** Context information for a unit of work: the application context and the information it extends (or null). */
public final class DefaultContextInfo implements ContextInfo {
    public final Context context;
    public final ContextInfo parent;

    public DefaultContextInfo(Context context, ContextInfo parent) {
        this.context = context;
        this.parent = parent;
    }
}
