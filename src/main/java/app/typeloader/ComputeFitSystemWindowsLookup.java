package app.typeloader;

import java.lang.reflect.Method;

/**
 * The one-time reflective lookup of View.computeFitSystemWindows: tried tells whether the lookup
 * was tried, method holds the method found, or null.
 */
public final class ComputeFitSystemWindowsLookup {
    public static boolean tried;
    public static Method method;
}
