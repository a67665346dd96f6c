/*
 * Turns a chosen video into an animated GIF in the public Downloads folder. onCreate builds the
 * binding, wires toolbar and container clicks to listener codes 0 and 1 and registers the
 * storage-permission launcher. startConversion needs videoUri set: it checks the permission, sets
 * outputPath, shows a progress dialog and starts a background thread running VideoToGifRunnable.
 * convertToGif picks frame size and rate from quality, then grabs and scales frames at fixed
 * intervals with MediaMetadataRetriever while posting progress. Finally it writes the GIF
 * signature itself and passes every frame to GifEncoder, holding all frames in memory until
 * encoding ends and recycling them afterwards.
 */
package com.elderex.toolbox.functions.videotogif;

import app.ThemedActivity;

import app.adapter.ActionRunnable2;

import adapter.AdapterItemBinder;

import app.binding.ToolbarBinding;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.text.UrlBuilder;

import gif.GifEncoder;

import gif.VideoToGifClickListener;

import gif.VideoToGifRunnable;

import views.ViewFinder;

import results.ActivityResultHandler;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 视频转GIF页
 */
public class VideoToGifActivity extends ThemedActivity {
    public static final int NONE;
    public ToolbarBinding binding;
    public Uri videoUri;
    public String outputPath;
    /**
     * convertToGif turns 1 into 320 px wide at 5 fps, 2 into 480 px at 10 fps, and 0 or any other
     * value into 240 px at 3 fps.
     */
    public int quality = 2; // 0:低, 1:中, 2:高
    public ActivityResultLauncher<String> permissionLauncher;

    static {
        NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_video_to_gif, null, false);
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(inflate, R.id.container);
        if (linearLayout != null) {
            i = R.id.toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewFinder.findView(inflate, R.id.toolbar);
            if (materialToolbar != null) {
                binding = new ToolbarBinding((ConstraintLayout) inflate, linearLayout, materialToolbar);
                setContentView((ConstraintLayout) inflate);


                binding.toolbar.setNavigationOnClickListener(new VideoToGifClickListener(this, 0));
                binding.container.setOnClickListener(new VideoToGifClickListener(this, 1));

                // Registered in onCreate, before the activity starts, as AndroidX requires;
                // startConversion launches it.
                permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 16));

                return;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public final void startConversion() {
        if (videoUri == null) return;

        // Up to Android 10, WRITE_EXTERNAL_STORAGE is needed for public Downloads; without it the
        // method only requests it and returns.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }

        File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "奇妙工具箱/转换的GIF");
        if (!downloadDir.exists()) {
            if (!downloadDir.mkdirs()) {
                AppUtils.showFadingToast(self, "无法创建输出目录");
                return;
            }
        }

        String timeStamp = UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
        String fileName = UrlBuilder.buildName("GIF_", timeStamp, ".gif");
        File outputFile = new File(downloadDir, fileName);
        outputPath = outputFile.getAbsolutePath();


        // The dialog runs from 0 to 100 and is shown before the worker thread starts.
        DialogManager.getInstance().showProgressDialog(self, "提取视频帧", 0, 100);

        if (videoUri == null) {
            AppUtils.showFadingToast(self, "无法获取视频文件");
            return;
        }
        // The method returns at once, and conversion continues on the new thread.
        new Thread(new VideoToGifRunnable(this, 0)).start();
    }

    public final void convertToGif(Uri uri) throws Exception {
        // 使用 MediaMetadataRetriever 获取视频帧
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        retriever.setDataSource(self, uri);
        String width = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        retriever.release();

        if (width == null || height == null) {
            throw new Exception("无法获取视频尺寸信息");
        }

        int w = Integer.parseInt(width);
        int h = Integer.parseInt(height);
        // Heights follow the source's aspect ratio: 1920x1080 gives 1.777..., so at quality 2 the
        // frames become 480 x (int) 270.0 = 270.
        float aspectRatio = (float) w / h;
        int maxWidth;
        int maxHeight;
        int fps;

        switch (quality) {
            case 1: // Medium
                maxWidth = 320;
                maxHeight = (int) (maxWidth / aspectRatio);
                fps = 5;
                break;
            case 2: // High
                maxWidth = 480;
                maxHeight = (int) (maxWidth / aspectRatio);
                fps = 10;
                break;
            case 0: // Low
            default:
                maxWidth = 240;
                maxHeight = (int) (maxWidth / aspectRatio);
                fps = 3;
                break;
        }

        List<Bitmap> frames = new ArrayList<>();
        final long[] totalFrames = new long[1];
        final long[] currentFrame = {0};

        retriever = new android.media.MediaMetadataRetriever();
        retriever.setDataSource(this.self, uri);

        // Gap between sampled frames: 10 fps gives 100,000 us.
        long frameInterval = 1000000 / fps; // microseconds
        String durationStr = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
        long durationUs = Long.decode(durationStr) * 1000; // Convert ms to us

        // Expected frame count for the progress total: a 12,000 ms video at 10 fps gives
        // 12,000,000 / 100,000 = 120.
        totalFrames[0] = (long) (durationUs / (double) frameInterval);

        // Frames are taken at 0, one interval, two intervals and so on while below the duration,
        // 120 times in that example.
        for (long i = 0; i < durationUs; i += frameInterval) {
            // OPTION_CLOSEST asks for the frame nearest the given time, not only a sync frame.
            Bitmap frame = retriever.getFrameAtTime(i, android.media.MediaMetadataRetriever.OPTION_CLOSEST);
            // A time with no frame is skipped and not counted toward progress.
            if (frame != null) {
                try {
                    // Scale down
                    Bitmap scaled = Bitmap.createScaledBitmap(frame, maxWidth > 0 ? maxWidth : frame.getWidth(), maxHeight > 0 ? maxHeight : frame.getHeight(), true);
                    frames.add(scaled);

                    // Update UI via Runnable
                    currentFrame[0]++;
                    final int progress = (int) currentFrame[0];
                    final int total = (int) totalFrames[0];
                    runOnUiThread(new AdapterItemBinder(this, progress, total, 3));
                } catch (Exception e) {
                    frames.clear();
                    break;
                }
            }
        }

        retriever.release();
        if (frames.isEmpty()) {
            throw new Exception("无法从视频中提取帧");
        }

        // 2. 编码 GIF
        // 简单的 GIF 编码逻辑
        GifEncoder encoder = new GifEncoder();
        // try-with-resources closes the stream after finish, or when encoding fails.
        try (FileOutputStream fos = new FileOutputStream(outputPath)) {
            encoder.out = fos;
            // 写入 GIF 文件头
            boolean started = false;
            try {
                // The six-byte GIF89a signature is written straight to the stream, and started,
                // repeat and delay are set on the encoder's fields directly before any frame is
                // added.
                for (int i = 0; i < 6; i++) {
                    encoder.out.write((byte) "GIF89a".charAt(i));
                }
                started = true;
            } catch (IOException e) {
                throw e;
            }
            encoder.started = started;
            encoder.repeat = 0;
            // Integer division gives hundredths of a second: 10 fps gives 1000 / 10 / 10 = 10, 5
            // fps gives 20, and 3 fps gives 333 / 10 = 33.
            encoder.delay = 1000 / fps / 10; // Hundredths of a second

            int frameCount = frames.size();
            for (int i = 0; i < frameCount; i++) {
                Bitmap frame = frames.get(i);
                encoder.addFrame(frame);
                // Encoding progress is the share of frames already added: frame 0 of 120 gives 0
                // and the last gives 99, so this loop never posts 100.
                int progress = (i * 100) / frameCount;
                runOnUiThread(new ActionRunnable2(progress, 19, this));
            }

            encoder.finish();
        } finally {
            // Clean up frames
            for (Bitmap b : frames) {
                b.recycle();
            }
            frames.clear();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding lets the inflated views be collected once the activity is gone.
        binding = null;
    }
}
