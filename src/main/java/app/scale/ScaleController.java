package app.scale;

/**
 * Tells the scale limits of a zoomable view and whether a drag should be taken over.
 */
public interface ScaleController {

    float getDefaultScale();

    float getMinScale();

    boolean setFontScale(float scale);

    boolean shouldInterceptDrag(float distance);
}
