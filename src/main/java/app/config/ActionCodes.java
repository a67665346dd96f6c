package app.config;

/**
 * Codes read by the parcelable models; reading VERSION loads this class.
 */
public final class ActionCodes {
    public static int VERSION;

    private ActionCodes() {
    }
}
