package app.text;

import app.link.UrlScanner;

/**
 * Text scanning helpers for link detection.
 */
public final class ExecutorProvider {

    private ExecutorProvider() {
    }

    /** The index of the last character of the link that begins at beginIndex, or -1. */
    public static int findUrlEnd(CharSequence input, int beginIndex) {
        return UrlScanner.findUrlEnd(input, beginIndex);
    }
}
