package extract;
public class DiscardingTrackSink implements extract.TrackSink {
}
