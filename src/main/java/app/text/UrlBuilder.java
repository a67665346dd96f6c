package app.text;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * String joining shared by the API URL constants, file names and messages. A join whose first
 * part is a StringBuilder appends the other parts to that builder and returns its whole text.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /** Joins the parts in order; see the class comment for a leading StringBuilder. */
    public static String concat(Object... parts) {
        StringBuilder sb;
        int start;
        if (parts.length > 0 && parts[0] instanceof StringBuilder) {
            sb = (StringBuilder) parts[0];
            start = 1;
        } else {
            sb = new StringBuilder();
            start = 0;
        }
        for (int i = start; i < parts.length; i++) {
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String joinParts(Object... parts) {
        return concat(parts);
    }

    public static String joinPath(Object... parts) {
        return concat(parts);
    }

    public static String joinRootPath(Object... parts) {
        return concat(parts);
    }

    public static String buildName(Object... parts) {
        return concat(parts);
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    public static String build(Object... parts) {
        return concat(parts);
    }

    public static String buildString(Object... parts) {
        return concat(parts);
    }

    public static String buildUrl(Object... parts) {
        return concat(parts);
    }

    /** {@code prefix + number + suffix} in a builder, for the caller to go on. */
    public static StringBuilder buildUrl(int number, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(number);
        sb.append(suffix);
        return sb;
    }

    public static String buildTitle(Object... parts) {
        return concat(parts);
    }

    public static String appendAll(Object... parts) {
        return concat(parts);
    }

    public static String appendAndBuild(Object... parts) {
        return concat(parts);
    }

    public static String appendPath(Object... parts) {
        return concat(parts);
    }

    public static String appendToString(Object... parts) {
        return concat(parts);
    }

    public static String appendUrl(Object... parts) {
        return concat(parts);
    }

    public static String appendText(Object... parts) {
        return concat(parts);
    }

    public static String finish(Object... parts) {
        return concat(parts);
    }

    /** A new builder holding {@code first} then {@code second}, for the caller to go on. */
    public static StringBuilder appendParam(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    public static StringBuilder appendSeparator(String first, String second) {
        return appendParam(first, second);
    }

    public static StringBuilder joinToBuilder(String first, String second) {
        return appendParam(first, second);
    }

    /** {@code label1 + first + label2 + second + tail} in a builder. */
    public static StringBuilder builderWithNumbers(int first, String label1, int second, String label2, String tail) {
        StringBuilder sb = new StringBuilder();
        sb.append(label1);
        sb.append(first);
        sb.append(label2);
        sb.append(second);
        sb.append(tail);
        return sb;
    }

    public static String joinNumbers(int first, String label1, int second, String label2, String tail) {
        return builderWithNumbers(first, label1, second, label2, tail).toString();
    }

    public static String formatCountLine(int first, String label1, int second, String label2, String tail) {
        return builderWithNumbers(first, label1, second, label2, tail).toString();
    }

    /** Appends {@code number} then {@code suffix} to the builder and returns its whole text. */
    public static String appendNumber(StringBuilder sb, String suffix, long number) {
        sb.append(number);
        sb.append(suffix);
        return sb.toString();
    }

    /** Logs {@code message + count} at debug level under {@code tag}. */
    public static void logCount(int count, String message, String tag) {
        Log.d(tag, message + count);
    }

    /** One step of the 31-multiplier hash: {@code (seed + value.hashCode()) * multiplier}. */
    public static int mixHash(int seed, int multiplier, Object value) {
        return (seed + value.hashCode()) * multiplier;
    }

    /** The current time in the given format. */
    public static String formatNow(SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date());
    }

    public static String format(SimpleDateFormat dateFormat) {
        return formatNow(dateFormat);
    }

    public static String formatDate(SimpleDateFormat dateFormat) {
        return formatNow(dateFormat);
    }

    public static String formatCurrentTime(SimpleDateFormat dateFormat) {
        return formatNow(dateFormat);
    }

    // A use-case builder's option reads, each answered by the options it holds (getConfig()).

    public static Object retrieve(app.async.ConfigProvider provider, app.async.ConfigKey option) {
        return provider.getConfig().resolveValue(option);
    }

    public static Object retrieveOrDefault(app.async.ConfigProvider provider, app.async.ConfigKey option, Object defaultValue) {
        return provider.getConfig().resolveValueOrDefault(option, defaultValue);
    }

    public static boolean contains(app.async.ConfigProvider provider, app.async.ConfigKey option) {
        return provider.getConfig().hasOption(option);
    }

    public static java.util.Set listOptionKeys(app.async.ConfigProvider provider) {
        return provider.getConfig().listOptionKeys();
    }

    public static java.util.Set listOptions(app.async.ConfigProvider provider, app.async.ConfigKey option) {
        return provider.getConfig().listPriorities(option);
    }

    public static Object retrieveAt(app.async.ConfigProvider provider, app.async.ConfigKey option, app.async.Holder priority) {
        return provider.getConfig().resolveValueAt(option, priority);
    }

    public static app.async.Holder priorityOf(app.async.ConfigProvider provider, app.async.ConfigKey option) {
        return provider.getConfig().priorityOf(option);
    }

    public static void findOptions(app.async.ConfigProvider provider, app.camera.ActionDispatcher matcher) {
        provider.getConfig().findOptions(matcher);
    }

    // An option reader's reads (AsyncAccessor), each answered by the options it reads through (getDelegate()).

    public static java.util.Set getDependencies(app.tasks2.TaskHandle reader, app.async.Key key) {
        return reader.getDelegate().getAllTargets(key);
    }

    public static Object getAttribute(app.tasks2.TaskHandle reader, app.async.Key key) {
        return reader.getDelegate().getValue(key);
    }

    public static Object getAttributeWithValue(app.tasks2.TaskHandle reader, app.async.Key key, app.async.Holder holder) {
        return reader.getDelegate().setValue(key, holder);
    }

    public static app.async.Holder getAttributeSource(app.tasks2.TaskHandle reader, app.async.Key key) {
        return reader.getDelegate().getConfig(key);
    }

    public static Object applyAttribute(app.tasks2.TaskHandle reader, app.async.Key key, Object value) {
        return reader.getDelegate().getOrDefault(key, value);
    }

    public static java.util.Set getAttributeNames(app.tasks2.TaskHandle reader) {
        return reader.getDelegate().getAllKeys();
    }
}
