package extractor;

import ids.TrackIdGenerator;
import media.TimestampAdjuster;
import support.ByteArrayReader;
import track.TrackFactory;

/**
 * Reads the payload of table sections of a stream: init sets up its track, consume takes each
 * section's bytes.
 */
public interface SectionReader {
    void init(TimestampAdjuster adjuster, TrackFactory trackFactory, TrackIdGenerator idGenerator);

    void consume(ByteArrayReader data);
}
