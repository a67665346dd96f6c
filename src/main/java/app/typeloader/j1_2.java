package app.typeloader;

import java.lang.reflect.Method;

/**
 * The one-time reflective lookup of View.computeFitSystemWindows: a tells whether the lookup was
 * tried, b holds the method found, or null.
 */
public final class j1_2 {
    public static boolean a;
    public static Method b;
}
