package app.items;

/**
 * Told which item of a wheel is now selected.
 */
public interface ItemCallback {
    void onItemSelected(int index);
}
