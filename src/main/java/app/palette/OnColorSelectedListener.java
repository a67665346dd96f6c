package app.palette;

/**
 * Listener for the color picked on a palette view. The view declares the setter but keeps no
 * listener, so nothing is called on it.
 */
public interface OnColorSelectedListener {
}
