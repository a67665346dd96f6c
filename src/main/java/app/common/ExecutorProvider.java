package app.common;

/** Reads a value out of an Alipay auth result field: the value without the quotes around it. */
public final class ExecutorProvider {
    public static String decode(String value) {
        if (value.startsWith("\"")) {
            value = value.replaceFirst("\"", "");
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }
}
