package lists;

/**
 * The mode in which app.callback2.CallbackDispatcher (kind 7) joins two lists; values count from
 * 1: 1 takes the first list, 2 the second, any other value both (see ErrorReporter.shufflesFirst).
 */
public final class ListConfig {
    public static int mode;

    private ListConfig() {
    }
}
