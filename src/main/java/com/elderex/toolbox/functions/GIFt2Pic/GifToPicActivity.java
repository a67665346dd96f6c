package com.elderex.toolbox.functions.GIFt2Pic;

import app.ThemedActivity;
import app.binding.ToolbarBinding;
import app.callbacks3.CallbackDispatcher;
import app.callbacks3.GifToPicClickListener;
import app.callbacks3.GifToPicSuccessRunnable;
import app.text.UrlBuilder;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.zaldenor.UiTaskRunnable;
import views.ViewFinder;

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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * GIF转图片页: the picked GIF is copied to Download/奇妙工具箱/GIF转图片 (outputPath), and each of its
 * frames is saved as a PNG in the folder beside it whose name is the GIF's name plus "_frames".
 */
public class GifToPicActivity extends ThemedActivity {
    public static final int DEFAULT_FLAG;
    public ToolbarBinding binding;
    public Uri inputUri;
    public String outputPath;
    public ActivityResultLauncher<String> permissionLauncher;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_gif_to_pic, null, false);
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(inflate, R.id.container);
        if (linearLayout != null) {
            i = R.id.toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewFinder.findView(inflate, R.id.toolbar);
            if (materialToolbar != null) {
                binding = new ToolbarBinding((ConstraintLayout) inflate, linearLayout, materialToolbar);
                setContentView((ConstraintLayout) inflate);
                binding.toolbar.setNavigationOnClickListener(new GifToPicClickListener(this, 0));
                binding.container.setOnClickListener(new GifToPicClickListener(this, 1));
                permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackDispatcher(this, 0));
                return;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Called once a GIF has been picked (and again after the storage permission is granted):
     * prepares the output path and starts the conversion on a worker thread.
     */
    public final void saveToDownloads() {
        if (inputUri == null) return;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }

        File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "奇妙工具箱/GIF转图片");
        if (!downloadDir.exists()) {
            if (!downloadDir.mkdirs()) {
                AppUtils.showFadingToast(self, "无法创建输出目录");
                return;
            }
        }

        String timeStamp = UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
        String fileName = UrlBuilder.buildName("GIF_", timeStamp, ".gif");
        outputPath = new File(downloadDir, fileName).getAbsolutePath();

        DialogManager.getInstance().showProgressDialog(self, "GIF转图片", 0, 100);
        // Decoding and writing the frames block, so they run on a worker thread.
        new Thread(new UiTaskRunnable(this, 12)).start();
    }

    /**
     * Runs on the worker thread. Progress and the final frame count go back to the UI thread
     * through GifToPicSuccessRunnable; an exception is reported by the caller.
     */
    public final void convertGif() throws Exception {
        byte[] data;
        InputStream in = getContentResolver().openInputStream(inputUri);
        if (in == null) {
            throw new Exception("无法读取GIF文件");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            data = bytes.toByteArray();
        } finally {
            in.close();
        }

        FileOutputStream gifOut = new FileOutputStream(outputPath);
        try {
            gifOut.write(data);
        } finally {
            gifOut.close();
        }

        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(Glide.get(this).getBitmapPool()));
        decoder.read(data);
        int frameCount = decoder.getFrameCount();
        if (frameCount <= 0) {
            throw new Exception("不是有效的GIF图片");
        }

        File framesDir = new File(outputPath.substring(0, outputPath.lastIndexOf(".")) + "_frames");
        if (!framesDir.exists() && !framesDir.mkdirs()) {
            throw new Exception("无法创建输出目录");
        }

        int saved = 0;
        for (int i = 0; i < frameCount; i++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) continue;
            File frameFile = new File(framesDir, String.format(Locale.getDefault(), "frame_%03d.png", i + 1));
            FileOutputStream out = new FileOutputStream(frameFile);
            try {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            saved++;
            runOnUiThread(new GifToPicSuccessRunnable(this, (i + 1) * 100 / frameCount, 0));
        }
        decoder.clear();
        runOnUiThread(new GifToPicSuccessRunnable(this, saved, 1));
    }
}
