// Stand-in for otaliastudios GIFCompressor (com.otaliastudios.gif.GIFCompressor), written for this app:
// turns GIF files into one H.264 MP4 video. Each GIF is played with android.graphics.Movie at 20
// frames per second, each frame is converted to YUV and fed to a MediaCodec encoder, and the
// MediaMuxer writes the MP4 to the output path. Progress, completion, cancellation and failure go
// to the GIFListener through its handler.
package com.otaliastudios.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class GIFCompressor {
    private static final int FRAME_RATE = 20;
    private static final int MAX_SIDE = 1280;
    private static GIFCompressor instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized GIFCompressor getInstance() {
        if (instance == null) {
            instance = new GIFCompressor();
        }
        return instance;
    }

    public static GIFOptions.Builder into(String outPath) {
        return new GIFOptions.Builder(outPath);
    }

    public Future<Void> compress(final GIFOptions options) {
        return executor.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    encode(options);
                    post(options, () -> options.listener.onGIFCompressionCompleted());
                } catch (InterruptedException e) {
                    post(options, () -> options.listener.onGIFCompressionCanceled());
                    throw e;
                } catch (Throwable e) {
                    post(options, () -> options.listener.onGIFCompressionFailed(e));
                    throw e instanceof Exception ? (Exception) e : new RuntimeException(e);
                }
                return null;
            }
        });
    }

    private static void post(GIFOptions options, Runnable runnable) {
        options.listenerHandler.post(runnable);
    }

    private static void encode(final GIFOptions options) throws Exception {
        List<Movie> movies = new ArrayList<>();
        long totalMs = 0;
        for (int i = 0; i < options.sources.size(); i++) {
            Movie movie;
            try (InputStream in = options.contexts.get(i).getContentResolver().openInputStream(options.sources.get(i))) {
                movie = in == null ? null : Movie.decodeStream(in);
            }
            if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                throw new IOException("Cannot read GIF: " + options.sources.get(i));
            }
            movies.add(movie);
            totalMs += Math.max(movie.duration(), 1000 / FRAME_RATE);
        }
        // The video takes the first GIF's size, at most MAX_SIDE on its longer side, rounded to even.
        Movie first = movies.get(0);
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(first.width(), first.height()));
        int width = Math.max(2, Math.round(first.width() * scale) & ~1);
        int height = Math.max(2, Math.round(first.height() * scale) & ~1);

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        format.setInteger(MediaFormat.KEY_BIT_RATE, Math.max(500_000, width * height * 4));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaMuxer muxer = new MediaMuxer(options.outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int[] track = {-1};
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        int[] argb = new int[width * height];
        try {
            long offsetUs = 0;
            long doneMs = 0;
            for (Movie movie : movies) {
                int duration = Math.max(movie.duration(), 1000 / FRAME_RATE);
                float movieScale = Math.min((float) width / movie.width(), (float) height / movie.height());
                for (int t = 0; t < duration; t += 1000 / FRAME_RATE) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException();
                    }
                    movie.setTime(t);
                    canvas.drawColor(Color.BLACK);
                    canvas.save();
                    canvas.translate((width - movie.width() * movieScale) / 2f, (height - movie.height() * movieScale) / 2f);
                    canvas.scale(movieScale, movieScale);
                    movie.draw(canvas, 0, 0);
                    canvas.restore();
                    frame.getPixels(argb, 0, width, 0, 0, width, height);
                    queueFrame(codec, argb, width, height, offsetUs + t * 1000L, false);
                    drain(codec, muxer, info, track, false);
                    final double progress = Math.min(1d, (doneMs + t) / (double) totalMs);
                    post(options, () -> options.listener.onGIFCompressionProgress(progress));
                }
                offsetUs += duration * 1000L;
                doneMs += duration;
            }
            queueFrame(codec, null, width, height, offsetUs, true);
            drain(codec, muxer, info, track, true);
        } finally {
            codec.stop();
            codec.release();
            if (track[0] >= 0) {
                muxer.stop();
            }
            muxer.release();
            frame.recycle();
        }
    }

    /** Writes one ARGB frame into the encoder's next input image as YUV 4:2:0, or queues the end of stream. */
    private static void queueFrame(MediaCodec codec, int[] argb, int width, int height, long ptsUs, boolean end) {
        int index;
        do {
            index = codec.dequeueInputBuffer(10_000);
        } while (index < 0);
        if (end) {
            codec.queueInputBuffer(index, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return;
        }
        Image image = codec.getInputImage(index);
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yBuf = planes[0].getBuffer();
        ByteBuffer uBuf = planes[1].getBuffer();
        ByteBuffer vBuf = planes[2].getBuffer();
        int yRow = planes[0].getRowStride();
        int yPixel = planes[0].getPixelStride();
        int uRow = planes[1].getRowStride();
        int uPixel = planes[1].getPixelStride();
        int vRow = planes[2].getRowStride();
        int vPixel = planes[2].getPixelStride();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                int luma = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yBuf.put(y * yRow + x * yPixel, (byte) Math.max(0, Math.min(255, luma)));
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    uBuf.put((y / 2) * uRow + (x / 2) * uPixel, (byte) Math.max(0, Math.min(255, u)));
                    vBuf.put((y / 2) * vRow + (x / 2) * vPixel, (byte) Math.max(0, Math.min(255, v)));
                }
            }
        }
        codec.queueInputBuffer(index, 0, width * height * 3 / 2, ptsUs, 0);
    }

    /** Moves encoded output to the muxer; at the end, until the end-of-stream buffer comes out. */
    private static void drain(MediaCodec codec, MediaMuxer muxer, MediaCodec.BufferInfo info, int[] track, boolean end) {
        while (true) {
            int index = codec.dequeueOutputBuffer(info, end ? 10_000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!end) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track[0] = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                }
                if (info.size > 0 && track[0] >= 0 && data != null) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    muxer.writeSampleData(track[0], data, info);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }
}
