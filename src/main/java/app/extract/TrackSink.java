package app.extract;

public class TrackSink {
}
