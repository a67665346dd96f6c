package media;
public class SampleBuffer implements extract.TrackSink {
}
