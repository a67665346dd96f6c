package We;

import kotlin.jvm.functions.Function0;

/**
 * A computation of a ComponentHolder over a class read from metadata (role 23); kind 0 gives the
 * names of the class's enum members. The app builds no such holder, and member scopes of
 * metadata classes are not part of the app.
 */
public final class j implements Function0 {
    public final int kind;
    public final Object owner;
    public final DeserializedClass descriptor;

    public j(int kind, Object owner, DeserializedClass descriptor) {
        this.kind = kind;
        this.owner = owner;
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        throw new UnsupportedOperationException("member scopes of metadata classes are not part of this app");
    }
}
