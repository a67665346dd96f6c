package app.zoom;

/**
 * Sets the zoom of a camera; its work runs on executor.
 */
public class ZoomController {

    public Object executor;
}
