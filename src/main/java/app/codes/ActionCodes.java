package app.codes;

/**
 * A shared code that BackgroundSwitchTask reads (and does not use further) before it dispatches
 * its event.
 */
public final class ActionCodes {
    public static int code;
}
