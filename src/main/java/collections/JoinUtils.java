package collections;

import formatting.ParamFormatter;

/** Joins items into one string. */
public final class JoinUtils {
    private JoinUtils() {
    }

    /**
     * The items, each written by transform, between prefix and postfix and separated by
     * separator; a null prefix or postfix stands for none. defaults is the caller's mask of
     * arguments left at their defaults, which these are already.
     */
    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, ParamFormatter transform, int defaults) {
        StringBuilder sb = new StringBuilder();
        if (prefix != null) {
            sb.append(prefix);
        }
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(transform.format(item));
        }
        if (postfix != null) {
            sb.append(postfix);
        }
        return sb.toString();
    }
}
