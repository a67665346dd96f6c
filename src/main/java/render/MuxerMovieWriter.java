package render;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A MovieWriter that writes an MP4 file with MediaMuxer. Each kind of track (video, audio) is
 * added once; adding it again gives the index it already has. start is called once every track
 * has been added, before any sample is written.
 */
public final class MuxerMovieWriter implements MovieWriter {

    public final MediaMuxer muxer;
    private int videoTrack = -1;
    private int audioTrack = -1;

    public MuxerMovieWriter(String path, int orientationDegrees) throws IOException {
        this.muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        this.muxer.setOrientationHint(orientationDegrees);
    }

    @Override
    public int addTrack(MediaFormat format, boolean audio) {
        if (audio) {
            if (audioTrack < 0) {
                audioTrack = muxer.addTrack(format);
            }
            return audioTrack;
        }
        if (videoTrack < 0) {
            videoTrack = muxer.addTrack(format);
        }
        return videoTrack;
    }

    public void start() {
        muxer.start();
    }

    @Override
    public void writeSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, boolean audio) throws IOException {
        muxer.writeSampleData(track, buffer, bufferInfo);
    }

    public void release() {
        try {
            muxer.stop();
        } catch (IllegalStateException ignored) {
            // Never started, or nothing written.
        }
        muxer.release();
    }
}
