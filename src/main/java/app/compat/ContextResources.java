package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resources read through a context. */
public final class ContextResources {
    private ContextResources() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
