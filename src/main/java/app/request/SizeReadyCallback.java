package app.request;

/** Told the size a target will show its image at. */
public interface SizeReadyCallback {

    void onSizeReady(int width, int height);
}
