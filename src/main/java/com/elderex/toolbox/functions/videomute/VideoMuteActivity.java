/*
 * Removes the sound from a chosen video by copying only its video track into a new MP4 in the
 * public Downloads folder. onCreate builds the view binding, wires the toolbar and container
 * clicks to listener codes 0 and 1 and registers the storage-permission launcher. startMuting
 * needs videoUri set: it checks the permission, creates the output folder and sets outputPath. It
 * then shows a loading and a progress dialog and starts a background thread running
 * VideoMuteRunnable. muteVideo does the copy with MediaExtractor and MediaMuxer, posts throttled
 * progress through runOnUiThread and then asks the media scanner to index the result.
 */
package com.elderex.toolbox.functions.videomute;

import app.ThemedActivity;

import app.adapter.ActionRunnable2;

import app.browse.MultiActionHandler;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.text.UrlBuilder;

import videomute.callbacks.VideoMuteClickListener;

import videomute.callbacks.VideoMuteRunnable;

import views.ViewFinder;

import results.ActivityResultHandler;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 视频去音页
 */
public class VideoMuteActivity extends ThemedActivity {
    public static final int NONE;
    /**
     * Holds the root layout, the toolbar in source and the container in target, as the casts in
     * onCreate show.
     */
    public MultiActionHandler binding;
    public Uri videoUri;
    public String outputPath;
    public ActivityResultLauncher<String> permissionLauncher;

    static {
        NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_video_mute, null, false);
        // Holds the id being looked up, so the exception below names whichever required view is
        // missing.
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(root, R.id.container);
        if (linearLayout != null) {
            i = R.id.toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewFinder.findView(root, R.id.toolbar);
            if (materialToolbar != null) {
                binding = new MultiActionHandler((ConstraintLayout) root, linearLayout, materialToolbar, 8);
                setContentView((ConstraintLayout) root);

                permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 14));
                ((MaterialToolbar) binding.source).setNavigationOnClickListener(new VideoMuteClickListener(this, 0));
                ((LinearLayout) binding.target).setOnClickListener(new VideoMuteClickListener(this, 1));

                return;
            }
        }
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void startMuting() {
        if (videoUri == null) return;

        // Up to Android 10, writing to public Downloads needs WRITE_EXTERNAL_STORAGE; without it
        // the method only requests it and returns without starting work.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }

        File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "奇妙工具箱/消音的视频");
        if (!downloadDir.exists()) {
            if (!downloadDir.mkdirs()) {
                AppUtils.showFadingToast(self, "无法创建输出目录");
                return;
            }
        }

        String timeStamp = UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
        String fileName = UrlBuilder.buildName("VID_MUTE_", timeStamp, ".mp4");
        File outputFile = new File(downloadDir, fileName);
        outputPath = outputFile.getAbsolutePath();


        DialogManager.getInstance().showLoadingDialog(self, "正在处理视频...");
        // The progress dialog runs from 0 to 10000.
        DialogManager.getInstance().showProgressDialog(self, "消音视频", 0, 10000);

        // The method returns right after starting the thread, leaving both dialogs up.
        new Thread(new VideoMuteRunnable(this,0)).start();
    }

    public final void muteVideo(Uri uri, String outputPath) throws IOException {
        // 创建 MediaExtractor 实例
        android.media.MediaExtractor extractor = new android.media.MediaExtractor();
        extractor.setDataSource(this.self, uri, null);

        // 选择视频轨道
        int videoTrackIndex = -1;
        android.media.MediaFormat videoFormat = null;
        // Only the first video track is taken; no other track is selected or added to the muxer,
        // and that is what drops the audio.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            android.media.MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(android.media.MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                videoTrackIndex = i;
                videoFormat = format;
                break;
            }
        }

        if (videoTrackIndex == -1) {
            throw new IOException("没有找到视频轨道");
        }

        // 创建 MediaMuxer 实例
        android.media.MediaMuxer muxer = new android.media.MediaMuxer(outputPath, android.media.MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // MediaMuxer needs every track added before start, and here the video track is the only
        // one.
        int muxerVideoTrackIndex = muxer.addTrack(videoFormat);
        muxer.start();

        // 处理视频数据
        ByteBuffer inputBuffer = ByteBuffer.allocate(1024 * 1024);
        android.media.MediaCodec.BufferInfo bufferInfo = new android.media.MediaCodec.BufferInfo();
        extractor.selectTrack(videoTrackIndex);

        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        retriever.setDataSource(this.self, uri);
        String durationStr = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A missing duration makes parseLong throw, so the method fails before any sample is
        // copied.
        long totalDurationMs = Long.parseLong(durationStr);
        retriever.release();

        long lastUpdateTimeMs = System.currentTimeMillis(); // Throttle UI updates
        // Samples are copied unchanged, keeping their timestamps and flags, until readSampleData
        // reports none left.
        while (true) {
            int sampleSize = extractor.readSampleData(inputBuffer, 0);
            if (sampleSize < 0) {
                break;
            }
            bufferInfo.offset = 0;
            bufferInfo.size = sampleSize;
            bufferInfo.presentationTimeUs = extractor.getSampleTime();
            bufferInfo.flags = extractor.getSampleFlags();
            muxer.writeSampleData(muxerVideoTrackIndex, inputBuffer, bufferInfo);

            // Update progress every 100ms
            long now = System.currentTimeMillis();
            // Progress is posted at most about every 100 ms. A sample at 3,000,000 us of a 12,000
            // ms video gives 3,000,000 / 12,000,000 * 100 = 25, clamped to 0..100.
            if (now - lastUpdateTimeMs > 100) {
                int progress = (int) (((float) bufferInfo.presentationTimeUs / (totalDurationMs * 1000)) * 100);
                progress = Math.min(100, Math.max(0, progress));
                int finalProgress = progress;
                runOnUiThread(new ActionRunnable2(finalProgress, 18, this));
                lastUpdateTimeMs = now;
            }

            extractor.advance();
        }

        extractor.release();
        // stop finishes the MP4 file, so the scan request below comes only after the file is
        // complete.
        muxer.stop();
        muxer.release();

        // 通知媒体扫描器
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(android.net.Uri.fromFile(new File(outputPath)));
        this.sendBroadcast(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so they do not outlive this activity's window.
        DialogManager.getInstance().dismissLoadingDialog();
        DialogManager.getInstance().dismissProgressDialog();
    }
}
