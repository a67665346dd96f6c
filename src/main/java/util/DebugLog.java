package util;

import java.lang.reflect.Method;

/**
 * Calls a method by name through reflection, for methods an API level or a WebView build may
 * lack.
 */
public final class DebugLog {

    private DebugLog() {
    }

    /** The method's result, or null when it is missing or fails. */
    public static Object invoke(Object target, String name, Class[] parameterTypes, Object... args) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }
}
