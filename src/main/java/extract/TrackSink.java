package extract;

public interface TrackSink {
}
