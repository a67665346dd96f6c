package subtitle;

import java.util.List;

/** A subtitle: its sorted event times and the entries shown at a time. */
public interface Listener {
    int findIndex(long timeUs);

    long getSampleAt(int index);

    int getSize();

    List getTracksAt(long timeUs);
}
