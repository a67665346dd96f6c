package net.headers;

import android.content.Context;

/** Holds the context a handler works in. */
public final class ContextScope {
    public final Context context;

    public ContextScope(Context context) {
        this.context = context;
    }
}
