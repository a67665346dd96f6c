package gd;

import names.Identifier;

/** Names read through a metadata name resolver. */
public final class t_2 {
    private t_2() {
    }

    /** The name stored at index. */
    public static Identifier s(Ee.f_2 nameResolver, int index) {
        return Identifier.of(nameResolver.getString(index));
    }
}
