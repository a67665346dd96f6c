package media;

import extract.TrackSink;

public class SampleBuffer implements TrackSink {
}
