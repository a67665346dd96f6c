/*
 * Privileged action that returns the system class loader for kind 0 and the current thread's
 * context class loader for any other kind; ClassResolver runs it through AccessController when a
 * security manager is installed.
 */
package util;

import java.security.PrivilegedAction;

/**
 * 类加载器涉及到的操作.
 */
public final class ClassLoaderAction implements PrivilegedAction {

    public final int kind;

    public ClassLoaderAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0:
                return ClassLoader.getSystemClassLoader();
            default:
                return Thread.currentThread().getContextClassLoader();
        }
    }
}
