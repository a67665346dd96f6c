package app.cache2;

/**
 * Holds the callback of a view shown in fullscreen, to be told when that view is hidden.
 */
public final class CustomViewHolder {
    public Object callback;
}
