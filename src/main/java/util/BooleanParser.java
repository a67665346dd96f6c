/*
 * Parses a string as a boolean by checking its trimmed, lower-cased form against a fixed set of
 * true words, so null, blank and every other word yield false.
 */
package util;

import java.util.HashSet;

import app.util.AppUtils;
import app.util.CommonUtils;

public abstract class BooleanParser {

    public static final HashSet TRUE_VALUES = CommonUtils.newHashSet(
            new String[]{"true", "yes", "y", "t", "ok", "1", "on", "是", "对", "真", "對", "√"});

    static {
        CommonUtils.newHashSet(
                new String[]{"false", "no", "n", "f", "0", "off", "否", "错", "假", "錯", "×"});
    }

    public static boolean parseBoolean(String value) {
        // "  Yes " becomes "yes" and matches; an unknown word such as "maybe" returns false, not
        // an error.
        if (AppUtils.isNotBlank(value)) {
            return TRUE_VALUES.contains(value.trim().toLowerCase());
        }
        return false;
    }
}
