package Vd;

import java.util.Objects;

/**
 * Checks.
 */
public final class i_2 {

    private i_2() {
    }

    /** Throws when the value is null. */
    public static void q(Object value) {
        Objects.requireNonNull(value);
    }
}
