package extract;

public class DiscardingTrackSink implements TrackSink {
}
