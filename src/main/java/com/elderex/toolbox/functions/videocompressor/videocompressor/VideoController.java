/*
 * Re-encodes videos with Android's MediaCodec and writes MP4 files through the render package's
 * movie writers. convertVideo pulls video samples from a MediaExtractor into a decoder, which
 * renders each frame onto the input surface of an H.264 encoder. Encoded samples go to a
 * MuxerMovieWriter, and after the video pass readAndWriteTrack copies the audio samples through
 * the same extractor and writer. findTrack picks tracks by MIME prefix for both passes.
 * getInstance hands out one shared instance, and convertVideo records the output MIME type in its
 * mimeType field.
 */
package com.elderex.toolbox.functions.videocompressor.videocompressor;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

import render.MovieWriter;

@SuppressLint("NewApi")
public class VideoController {
    /**
     * volatile lets the unlocked first read in getInstance see only a fully constructed object.
     */
    public static volatile VideoController instance;
    public boolean enabled;
    /**
     * Set to the encoder MIME type by each convertVideo call before the encoder is created.
     */
    public String mimeType;

    /**
     * Returns the index of the first track whose MIME type starts with "audio/" or "video/", as
     * chosen by audio, and -5 when none does; callers only test for a negative result. For tracks
     * [video/avc, audio/mp4a-latm], audio true gives 1 and false gives 0.
     */
    public static int findTrack(MediaExtractor mediaExtractor, boolean audio) {
        int trackCount = mediaExtractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
            String mime = trackFormat.getString("mime");
            if (audio) {
                if (mime.startsWith("audio/")) {
                    return i;
                }
            } else if (mime.startsWith("video/")) {
                return i;
            }
        }
        return -5;
    }

    /**
     * 将选中轨道的全部样本写入 writer，返回 startTimeUs 之后读到的第一个样本时间，未找到轨道时返回 -1。
     */
    public static long readAndWriteTrack(MediaExtractor mediaExtractor, MovieWriter writer, MediaCodec.BufferInfo bufferInfo, long startTimeUs, boolean audio) throws IOException {
        // The writer track is added before any sample is read. The track format must carry
        // max-input-size, since getInteger throws when the key is absent and the direct read
        // buffer is sized from it.
        int track = findTrack(mediaExtractor, audio);
        if (track >= 0) {
            boolean done = false;
            mediaExtractor.selectTrack(track);
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(track);
            int writerTrack = writer.addTrack(trackFormat, audio);
            int maxInputSize = trackFormat.getInteger("max-input-size");
            long firstSampleTimeUs = -1;
            // SEEK_TO_PREVIOUS_SYNC makes reading start at the sync sample at or before
            // startTimeUs. That can be earlier than the requested time.
            if (startTimeUs > 0) {
                mediaExtractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            } else {
                mediaExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            ByteBuffer sampleBuffer = ByteBuffer.allocateDirect(maxInputSize);
            // Only samples of the chosen track are read and advanced, so the caller must leave no
            // other track selected; convertVideo does this by unselecting the video track first.
            // Otherwise a pending sample of another track would keep the loop from moving on.
            while (!done) {
                int sampleTrackIndex = mediaExtractor.getSampleTrackIndex();
                if (sampleTrackIndex == track) {
                    bufferInfo.size = mediaExtractor.readSampleData(sampleBuffer, 0);
                    // A negative size means the extractor has no sample left.
                    if (bufferInfo.size < 0) {
                        bufferInfo.size = 0;
                        done = true;
                    } else {
                        bufferInfo.presentationTimeUs = mediaExtractor.getSampleTime();
                        // Only recorded when a start time was given: a call with startTimeUs 0
                        // returns -1 even after writing samples, the same value as when no track
                        // is found.
                        if (startTimeUs > 0 && firstSampleTimeUs == -1) {
                            firstSampleTimeUs = bufferInfo.presentationTimeUs;
                        }
                        bufferInfo.offset = 0;
                        bufferInfo.flags = mediaExtractor.getSampleFlags();
                        writer.writeSample(writerTrack, sampleBuffer, bufferInfo, audio);
                        mediaExtractor.advance();
                    }
                } else if (sampleTrackIndex == -1) {
                    done = true;
                }
            }
            // Unselecting leaves the extractor free for another track to be selected afterward.
            mediaExtractor.unselectTrack(track);
            return firstSampleTimeUs;
        }
        return -1;
    }

    /** Told the progress of a compression in percent, 0 to 100. */
    public interface CompressProgressListener {
        void onProgress(float percent);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet, and the field
     * is read again inside it so two racing threads still create one object.
     */
    public static VideoController getInstance() {
        VideoController localInstance = instance;
        if (localInstance == null) {
            synchronized (VideoController.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new VideoController();
                }
            }
        }
        return localInstance;
    }

    /**
     * Re-encodes the video track of sourcePath as H.264 at a lower bit rate into an MP4 at
     * destinationPath, keeping the frame size and the orientation, and copies the audio track
     * unchanged. quality 1 keeps the most detail (3 bits per pixel per second), 2 less (2), and
     * any other value the least (1). Returns false when the video cannot be read or encoded.
     */
    public boolean convertVideo(String sourcePath, String destinationPath, int quality, CompressProgressListener listener) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        android.view.Surface inputSurface = null;
        render.MuxerMovieWriter writer = null;
        boolean success = false;
        try {
            android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
            // Rotation and duration come from the metadata retriever, which is released before the
            // extractor opens the same file.
            retriever.setDataSource(sourcePath);
            String rotationText = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String durationText = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            int rotation = rotationText != null ? Integer.parseInt(rotationText) : 0;
            // Duration in milliseconds becomes microseconds to match sample times, so "12500"
            // gives 12,500,000; a missing value leaves 0, which turns off per-frame progress.
            long durationUs = durationText != null ? Long.parseLong(durationText) * 1000 : 0;

            extractor.setDataSource(sourcePath);
            int videoIndex = findTrack(extractor, false);
            if (videoIndex < 0) {
                return false;
            }
            int audioIndex = findTrack(extractor, true);
            // Only the video track is selected for the transcoding loop, so readSampleData below
            // yields video samples only.
            extractor.selectTrack(videoIndex);
            MediaFormat inputFormat = extractor.getTrackFormat(videoIndex);
            // The orientation goes to the file as a hint; the decoder must not rotate the frames
            // into the encoder's surface, whose size is the unrotated frame size.
            if (inputFormat.containsKey("rotation-degrees")) {
                inputFormat.setInteger("rotation-degrees", 0);
            }
            int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
            // Bit rate is width times height times this factor: a 1280x720 video at quality 2 gets
            // 1280 * 720 * 2 = 1,843,200 bits per second.
            int bitsPerPixel = quality == 1 ? 3 : quality == 2 ? 2 : 1;
            // Used when the source format gives no frame rate.
            int frameRate = 25;
            if (inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                // Some containers store the frame rate as a float.
                try {
                    frameRate = inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                } catch (ClassCastException e) {
                    frameRate = Math.round(inputFormat.getFloat(MediaFormat.KEY_FRAME_RATE));
                }
            }

            mimeType = "video/avc";
            MediaFormat outputFormat = MediaFormat.createVideoFormat(mimeType, width, height);
            // COLOR_FormatSurface makes the encoder take frames from the surface created below
            // rather than from byte buffers.
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, width * height * bitsPerPixel);
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            // Asks for a key frame every two seconds.
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            encoder = MediaCodec.createEncoderByType(mimeType);
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface must be created after configure and before start.
            inputSurface = encoder.createInputSurface();
            encoder.start();
            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            // Giving the decoder the encoder's surface passes decoded frames on without copying
            // them through this code.
            decoder.configure(inputFormat, inputSurface, null, 0);
            decoder.start();

            // The writer receives the source rotation so the output keeps the orientation.
            writer = new render.MuxerMovieWriter(destinationPath, rotation);
            MediaCodec.BufferInfo decodeInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo encodeInfo = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decodeDone = false;
            boolean encodeDone = false;
            boolean started = false;
            int videoTrack = -1;
            // Each pass feeds at most one sample to the decoder and drains at most one decoded
            // frame and one encoded buffer, each waiting up to 10 ms. The loop ends only when the
            // encoder emits its end-of-stream flag.
            while (!encodeDone) {
                if (!inputDone) {
                    int inputIndex = decoder.dequeueInputBuffer(10000);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = decoder.getInputBuffer(inputIndex);
                        int size = extractor.readSampleData(inputBuffer, 0);
                        if (size < 0) {
                            // An empty buffer flagged end-of-stream tells the decoder no input is
                            // left.
                            decoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(inputIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                if (!decodeDone) {
                    int outputIndex = decoder.dequeueOutputBuffer(decodeInfo, 10000);
                    if (outputIndex >= 0) {
                        // Rendering hands the frame to the encoder through its input surface.
                        decoder.releaseOutputBuffer(outputIndex, decodeInfo.size > 0);
                        if (decodeInfo.size > 0 && durationUs > 0 && listener != null) {
                            // Progress follows decoded timestamps: a frame at 5,000,000 us of a
                            // 20,000,000 us video reports 25, and min keeps the value at 100 or
                            // below.
                            listener.onProgress(Math.min(100f, decodeInfo.presentationTimeUs * 100f / durationUs));
                        }
                        if ((decodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            decodeDone = true;
                            // A surface-fed encoder gets no input buffers, so this call is how it
                            // learns the stream has ended.
                            encoder.signalEndOfInputStream();
                        }
                    }
                }
                int encodedIndex = encoder.dequeueOutputBuffer(encodeInfo, 10000);
                // The encoder reports its output format before its first encoded sample. Both
                // tracks are added to the writer before it is started, the audio one taken from
                // the source format.
                if (encodedIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    videoTrack = writer.addTrack(encoder.getOutputFormat(), false);
                    if (audioIndex >= 0) {
                        writer.addTrack(extractor.getTrackFormat(audioIndex), true);
                    }
                    writer.start();
                    started = true;
                } else if (encodedIndex >= 0) {
                    ByteBuffer encoded = encoder.getOutputBuffer(encodedIndex);
                    // The codec config is already in the track format.
                    if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        encodeInfo.size = 0;
                    }
                    // Samples that arrive before the writer has started are dropped.
                    if (encodeInfo.size > 0 && started) {
                        // Position and limit frame exactly the encoded bytes described by
                        // encodeInfo.
                        encoded.position(encodeInfo.offset);
                        encoded.limit(encodeInfo.offset + encodeInfo.size);
                        writer.writeSample(videoTrack, encoded, encodeInfo, false);
                    }
                    encoder.releaseOutputBuffer(encodedIndex, false);
                    if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encodeDone = true;
                    }
                }
            }
            // Without a format change no track was added and the writer never started, so nothing
            // usable was written; the finally block still releases everything.
            if (!started) {
                return false;
            }
            // The video track is unselected so that the audio pass in readAndWriteTrack, which
            // rewinds to time 0, reads audio samples only.
            extractor.unselectTrack(videoIndex);
            if (audioIndex >= 0) {
                readAndWriteTrack(extractor, writer, new MediaCodec.BufferInfo(), 0, true);
            }
            if (listener != null) {
                // 100 is reported only once the audio copy has finished as well.
                listener.onProgress(100f);
            }
            success = true;
        } catch (Exception e) {
            // Any failure is only printed and leads to a false result.
            e.printStackTrace();
        } finally {
            if (decoder != null) {
                try {
                    // stop throws IllegalStateException when the codec is not in a state that
                    // allows it; the exception is ignored so release still runs.
                    decoder.stop();
                } catch (IllegalStateException ignored) {
                }
                decoder.release();
            }
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (IllegalStateException ignored) {
                }
                encoder.release();
            }
            if (inputSurface != null) {
                inputSurface.release();
            }
            if (writer != null) {
                try {
                    // Releasing the writer can fail with a RuntimeException, and then the
                    // conversion counts as failed even if encoding finished.
                    writer.release();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    success = false;
                }
            }
            extractor.release();
        }
        return success;
    }

}
