package app.builders;

/**
 * Starts the text of a message in a StringBuilder for the caller to finish.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    /** Prints the error's stack trace and starts its message with the prefix. */
    public static StringBuilder begin(Throwable error, String prefix) {
        error.printStackTrace();
        return new StringBuilder(prefix);
    }

    public static StringBuilder startWith(Throwable error, String prefix) {
        return begin(error, prefix);
    }

    /** A builder holding the three parts in order. */
    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
