package playback;

import metadata.MetadataHeaders;

import timing.Clock;

/**
 * A progressive media stream being prepared for playback. Once its timeline (clock) is known,
 * app.ui.TaskRunnable 27 stores it with the duration and live state, tells the listener, and
 * finishes preparation on the first update.
 */
public class StreamPeriod {

    /** Told of the stream's seekability, live state and duration whenever they are refreshed. */
    public interface Listener {
        void onInfoRefreshed(boolean seekable, boolean live, long durationUs);
    }

    public MetadataHeaders headers;
    public Clock clock;
    public long durationUs = -9223372036854775807L;
    /** Length of the stream in bytes, -1 while unknown. */
    public long streamLength = -1L;
    public boolean live;
    public int dataType = 1;
    public Listener listener;
    public boolean prepared;

    /** Marks the stream prepared; later timeline updates only notify the listener again. */
    public void finishPrepare() {
        prepared = true;
    }
}
