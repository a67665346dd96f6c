package theme;

import android.content.Context;
import android.util.TypedValue;

/** Theme attributes that must be set. */
public final class AttributeResolver {
    private AttributeResolver() {
    }

    /**
     * The attribute's value in the context's theme. Throws IllegalArgumentException naming the
     * component that needs it when the theme does not set it.
     */
    public static TypedValue resolve(Context context, int attr, String componentName) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.getResources().getResourceName(attr)));
        }
        return value;
    }
}
