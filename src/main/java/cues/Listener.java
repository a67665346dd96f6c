package cues;

import java.util.List;

/**
 * Timed entries of a subtitle: the sorted event times and the entries shown at a time.
 */
public interface Listener {
    List buildEntries(long timeUs);

    int indexOfTimestamp(long timeUs);

    long timestampAt(int index);

    int size();
}
