// Stand-in for FreeReflection's BootstrapClass (me.weishu.reflection.BootstrapClass), written for this
// app: lifts the hidden-API restrictions of Android 9+ for this process by calling
// VMRuntime.setHiddenApiExemptions through reflection on Class's own methods.
package me.weishu.reflection;

import java.lang.reflect.Method;

public class BootstrapClass {
    private static Object sVmRuntime;
    private static Method setHiddenApiExemptions;

    static {
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions",
                    new Object[]{new Class[]{String[].class}});
            sVmRuntime = getRuntime.invoke(null);
        } catch (Throwable e) {
            sVmRuntime = null;
            setHiddenApiExemptions = null;
        }
    }

    /** Exempts the members whose signatures start with the given prefixes; false where that failed. */
    public static boolean exempt(String... methods) {
        if (sVmRuntime == null || setHiddenApiExemptions == null) {
            return false;
        }
        try {
            setHiddenApiExemptions.invoke(sVmRuntime, new Object[]{methods});
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Exempts every hidden member ("L" is the prefix of all class signatures). */
    public static boolean exemptAll() {
        return exempt("L");
    }
}
