package app.strings;

/** StringBuilder helpers. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends value and then suffix to builder and returns its text. */
    public static String appendIntAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
