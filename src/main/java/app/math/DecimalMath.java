package app.math;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

/**
 * Small shared helpers: exact decimal products, the step from one value toward another, short
 * texts joined in a builder, several items added to a list in one call, and whether a path
 * exists.
 */
public final class DecimalMath {

    private DecimalMath() {
    }

    /** Hands a request's updated permission list on to its callback, if there is one. */
    public static void handle(java.util.ArrayList list, boolean never, app.permission.BaseCallback callback) {
        if (callback != null) {
            callback.onListUpdated(list, never);
        }
    }

    // ---- numbers ----

    /** The exact product of the factor, given as decimal text, and {@code value}. */
    public static BigDecimal multiply(String factor, BigDecimal value) {
        return new BigDecimal(factor).multiply(value);
    }

    /** {@code (target - from) * fraction + base}: with base equal to from, the step from toward target. */
    public static float smooth(float target, float from, float fraction, float base) {
        return (target - from) * fraction + base;
    }

    public static float lerp(float target, float from, float fraction, float base) {
        return smooth(target, from, fraction, base);
    }

    public static float interpolate(float target, float from, float fraction, float base) {
        return smooth(target, from, fraction, base);
    }

    // ---- lists ----

    public static void addItems(List list, Object first, Object second, Object third, Object fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }

    // ---- files ----

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    // ---- text ----

    /** Appends the four parts in order. */
    public static void appendAll(StringBuilder sb, Object first, String second, Object third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static void appendValues(StringBuilder sb, Object first, String second, Object third, String fourth) {
        appendAll(sb, first, second, third, fourth);
    }

    /** Appends the value and the closing character and returns the whole text. */
    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendAndToString(StringBuilder sb, Object value, char end) {
        return appendAndBuild(sb, value, end);
    }

    /** The number followed by the suffix, appended to {@code sb}. */
    public static String withSuffix(StringBuilder sb, String suffix, long value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendWithUnit(StringBuilder sb, String unit, long value) {
        return withSuffix(sb, unit, value);
    }

    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder format(long value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb;
    }

    public static String concat(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String equalsClause(Object value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
