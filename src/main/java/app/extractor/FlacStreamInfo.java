package app.extractor;

/**
 * Stream information of a FLAC stream, as far as it is read here.
 */
public class FlacStreamInfo {
    public int minFrameSize;

    public long totalSamples;
}
