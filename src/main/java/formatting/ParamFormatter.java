package formatting;

/**
 * Writes one parameter type of a JVM method descriptor: a class name (longer than one character)
 * as L<name>; and a primitive's one-letter code as it is.
 */
public final class ParamFormatter {
    public static final ParamFormatter INSTANCE = new ParamFormatter();

    public String format(Object type) {
        String name = (String) type;
        return name.length() > 1 ? "L" + name + ";" : name;
    }
}
