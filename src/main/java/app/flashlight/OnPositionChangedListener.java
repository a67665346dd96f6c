package app.flashlight;

/**
 * The listener that the flashlight switch drives when its position changes. The switch reaches
 * its activity through the listener, so the interface itself declares nothing.
 */
public interface OnPositionChangedListener {
}
