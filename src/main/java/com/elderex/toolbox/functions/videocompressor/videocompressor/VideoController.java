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
    public static volatile VideoController instance;
    public boolean enabled;
    public String mimeType;

    /**
     * Returns the index of the first track whose MIME type starts with "audio/" or "video/", or -5
     * when none matches. Callers test only for a negative value.
     */
    public static int findTrack(MediaExtractor mediaExtractor, boolean audio) {
        int trackCount = mediaExtractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
            // getString returns null for a track without a mime entry, and startsWith would then
            // throw.
            String s = trackFormat.getString("mime");
            if (audio) {
                if (s.startsWith("audio/")) {
                    return i;
                }
            } else if (s.startsWith("video/")) {
                return i;
            }
        }
        return -5;
    }

    /**
     * 将选中轨道的全部样本写入 writer，返回 startTimeUs 之后读到的第一个样本时间，未找到轨道时返回 -1。
     */
    public static long readAndWriteTrack(MediaExtractor mediaExtractor, MovieWriter writer, MediaCodec.BufferInfo bufferInfo, long startTimeUs, boolean audio) throws IOException {
        int track = findTrack(mediaExtractor, audio);
        if (track >= 0) {
            boolean done = false;
            mediaExtractor.selectTrack(track);
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(track);
            int addTrack = writer.addTrack(trackFormat, audio);
            int integer = trackFormat.getInteger("max-input-size");
            long firstSampleTimeUs = -1;
            // Seek mode 0 is SEEK_TO_PREVIOUS_SYNC, so reading starts at the sync sample at or
            // before startTimeUs. That can be earlier than the requested time.
            if (startTimeUs > 0) {
                mediaExtractor.seekTo(startTimeUs, 0);
            } else {
                mediaExtractor.seekTo(0, 0);
            }
            // The buffer is sized from the track's max-input-size so that any single sample fits.
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(integer);
            while (!done) {
                int sampleTrackIndex = mediaExtractor.getSampleTrackIndex();
                if (sampleTrackIndex == track) {
                    bufferInfo.size = mediaExtractor.readSampleData(allocateDirect, 0);
                    if (bufferInfo.size < 0) {
                        bufferInfo.size = 0;
                        done = true;
                    } else {
                        bufferInfo.presentationTimeUs = mediaExtractor.getSampleTime();
                        // The first sample time is recorded only when a positive start was given.
                        // With startTimeUs of 0, the method returns -1 even though samples were
                        // written.
                        if (startTimeUs > 0 && firstSampleTimeUs == -1) {
                            firstSampleTimeUs = bufferInfo.presentationTimeUs;
                        }
                        bufferInfo.offset = 0;
                        bufferInfo.flags = mediaExtractor.getSampleFlags();
                        writer.writeSample(addTrack, allocateDirect, bufferInfo, audio);
                        mediaExtractor.advance();
                    }
                } else if (sampleTrackIndex == -1) {
                    done = true;
                }
            }
            // Deselecting the track lets the same extractor be used for the other track
            // afterwards.
            mediaExtractor.unselectTrack(track);
            return firstSampleTimeUs;
        }
        return -1;
    }

}
