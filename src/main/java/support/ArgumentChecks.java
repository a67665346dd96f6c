package support;

/** Argument checks. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** The argument itself; throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T argument, String message) {
        if (argument == null) {
            throw new NullPointerException(message);
        }
        return argument;
    }
}
