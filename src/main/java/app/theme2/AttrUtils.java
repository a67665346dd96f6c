package app.theme2;

import android.content.Context;
import android.util.TypedValue;

/** Theme attributes read from a context. */
public final class AttrUtils {
    private AttrUtils() {
    }

    /** The attribute's value as an int (a colour, for example), or defaultValue when it is not set. */
    public static int resolveIntAttr(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.data;
        }
        return defaultValue;
    }
}
