/*
 * Holds UTF-8 as a shared charset constant; the static block also looks up GBK and swallows
 * UnsupportedCharsetException so that class loading still succeeds where GBK is unavailable.
 */
package util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

/**
 * 字符集.
 */
public abstract class Charsets {

    public static final Charset UTF8_CHARSET;

    static {
        Charset isoCharset = StandardCharsets.ISO_8859_1;
        UTF8_CHARSET = StandardCharsets.UTF_8;
        try {
            Charset.forName("GBK");
        } catch (UnsupportedCharsetException e) {
            // ignore
        }
    }
}
