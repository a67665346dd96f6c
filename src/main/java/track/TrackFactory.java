package track;

/**
 * Hands out the sink for a track id and track type.
 */
public interface TrackFactory {
    TrackSink track(int id, int type);
}
