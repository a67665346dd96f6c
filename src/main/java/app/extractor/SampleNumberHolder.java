package app.extractor;

/**
 * Receives the sample number read from a frame header.
 */
public final class SampleNumberHolder {
    public long sampleNumber;
}
