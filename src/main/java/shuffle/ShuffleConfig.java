package shuffle;

/**
 * The shuffle setting read by app.callback2.CallbackDispatcher (kind 7) beside ListConfig.mode.
 */
public final class ShuffleConfig {
    public static int value;

    private ShuffleConfig() {
    }
}
