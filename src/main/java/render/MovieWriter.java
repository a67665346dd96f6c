package render;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The writer of a compressed movie file: tracks are added by their format, then samples are
 * written to them in order.
 */
public interface MovieWriter {

    /** Adds a track of the given format and returns its index. */
    int addTrack(MediaFormat format, boolean audio);

    /** Writes one sample of the track. */
    void writeSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, boolean audio) throws IOException;
}
