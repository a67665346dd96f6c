package Jd;

import kotlin.jvm.functions.Function1;

/**
 * A function of a ComponentHolder; kind tells which. Kind 9: the enum entry class for a name
 * (role 23). The app builds no such holder, and enum entry classes of metadata classes are not
 * part of the app.
 */
public final class n_2 implements Function1 {
    public final Object owner;
    public final int kind;

    public n_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        throw new UnsupportedOperationException("enum entry classes of metadata classes are not part of this app");
    }
}
