package je;

import kotlin.jvm.functions.Function1;

/**
 * The computations of a ComponentHolder for classes that are not found (role 27); kind 0 makes
 * the stand-in class for a request, kind 1 the empty package for a package name. The app builds
 * no such holder, and the descriptors they would make are not part of the app.
 */
public final class C_2 implements Function1 {
    public final Object owner;
    public final int kind;

    public C_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        throw new UnsupportedOperationException("descriptors for missing classes are not part of this app");
    }
}
