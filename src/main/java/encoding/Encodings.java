package encoding;

import java.nio.charset.Charset;

/**
 * The charset text conversions use when one is set; null means the platform default.
 */
public final class Encodings {
    public static Charset DEFAULT_CHARSET;

    private Encodings() {
    }
}
