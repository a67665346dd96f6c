package app.screen;

/**
 * Holds the display width in pixels, as the screens that measure it last stored it.
 */
public final class ExecutorProvider {

    public static int screenWidth;
}
