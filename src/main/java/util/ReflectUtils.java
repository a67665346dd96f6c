package util;

import java.lang.reflect.Constructor;

/**
 * Reflection helpers.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** A new instance made by the class's no-argument constructor, which may be non-public. */
    public static Object newInstance(Class type) throws Exception {
        Constructor constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
