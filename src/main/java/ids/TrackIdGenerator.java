package ids;

/**
 * Gives out track ids: the first id, then each next one a fixed step further. trackId may be read
 * only after generateNewId.
 */
public class TrackIdGenerator {
    private final int firstTrackId;

    private final int trackIdIncrement;

    public int trackId = Integer.MIN_VALUE;

    public TrackIdGenerator(int firstTrackId, int trackIdIncrement) {
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void generateNewId() {
        trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + trackIdIncrement;
    }

    public void checkInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
