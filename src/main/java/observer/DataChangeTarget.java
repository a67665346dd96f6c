package observer;

/**
 * Told that the data it shows has changed, whatever the range.
 */
public interface DataChangeTarget {
    void onDataChanged();
}
