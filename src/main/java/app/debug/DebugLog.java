package app.debug;

/**
 * Checks a zoomable view's three zoom levels before they are set.
 */
public final class DebugLog {

    private DebugLog() {
    }

    /** Minimum, medium and maximum must each be smaller than the next. */
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom.");
        }
        if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom.");
        }
    }
}
