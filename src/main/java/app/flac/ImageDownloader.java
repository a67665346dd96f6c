package app.flac;

import app.bytes.BitReader;

import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Reads a FLAC frame header from the bytes peeked into a reader, handing on to ExoPlayer's
 * FlacFrameReader.
 */
public final class ImageDownloader {

    private ImageDownloader() {
    }

    /**
     * True when the reader's bytes (up to its limit) hold a valid frame header for the stream with
     * the given sync code; the frame's first sample number is then put into the holder.
     */
    public static boolean readFrameHeader(BitReader reader, FlacStreamMetadata streamInfo, int syncCode,
            FlacFrameReader.SampleNumberHolder sampleHolder) {
        ParsableByteArray data = new ParsableByteArray(reader.data, reader.limit);
        data.setPosition(reader.position);
        return FlacFrameReader.checkAndReadFrameHeader(data, streamInfo, syncCode, sampleHolder);
    }
}
