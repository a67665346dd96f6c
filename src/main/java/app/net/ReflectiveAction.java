/*
 * PrivilegedAction around one Method: mode 0 passes it to g5_2.a, and any other mode passes it to
 * g5_2.b.
 */
package app.net;

import com.huawei.hms.network.embedded.g5_2;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

public final class ReflectiveAction implements PrivilegedAction {
    public final int mode;
    public final Method method;

    public ReflectiveAction(Method method, int mode) {
        this.mode = mode;
        this.method = method;
    }

    @Override
    public final Object run() {
        switch (this.mode) {
            case 0:
                return g5_2.a(this.method);
            default:
                return g5_2.b(this.method);
        }
    }
}
