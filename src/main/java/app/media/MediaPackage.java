package app.media;

import app.classes.ClassPart;

/**
 * A class part whose scope can resolve the classes of its package.
 */
public final class MediaPackage implements ClassPart {
    public final Scope scope;

    public MediaPackage(Scope scope) {
        this.scope = scope;
    }

    public interface Scope {
        app.support.SupportResult resolve(kotlin.reflect.jvm.internal.impl.name.ClassId classId);
    }
}
