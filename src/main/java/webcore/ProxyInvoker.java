package webcore;

import java.lang.reflect.Method;

/**
 * Calls static methods of the web core classes that classLoader loads. A class or method that
 * can't be found, or a call that throws, gives null.
 */
public class ProxyInvoker {
    public ClassLoader classLoader;

    public ProxyInvoker(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public Object invokeStatic(String className, String methodName, Class[] types, Object... args) {
        try {
            Method method = classLoader.loadClass(className).getMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Throwable t) {
            return null;
        }
    }
}
