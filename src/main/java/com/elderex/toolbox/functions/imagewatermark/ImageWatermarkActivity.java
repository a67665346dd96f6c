/*
 * Validates and previews an image for the blind-watermark screen, and starts the watermark work on
 * the main and background threads. loadImage runs its checks in order (format, size, aspect ratio,
 * Base64 size) and only shows the image once every check passes. startProcessing needs sourceUri,
 * and also watermarkUri while watermarkRequired is true. Clicks, the camera result and the menu
 * are all routed through WatermarkClickListener and WatermarkResultHandler instances, and an
 * integer picks each one's role. openCamera stores the capture file in tempPhotoFile before
 * launching the camera.
 */
package com.elderex.toolbox.functions.imagewatermark;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import app.util.AppUtils;

import app.watermark.WatermarkClickListener;
import app.watermark.WatermarkResultHandler;
import app.watermark.WatermarkTaskRunnable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.R;

import androidx.activity.result.ActivityResultLauncher;

import views.ViewFinder;

import app.report.ErrorReporter;

import app.text.UrlBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片盲水印页面
 */
public class ImageWatermarkActivity extends ThemedActivity {

    /**
     * Bound to the main looper, so the task that startProcessing posts here runs on the UI thread
     * whichever thread calls it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String titleText = "图片盲水印";
    public final String descriptionText = "在图片中添加或提取肉眼不可见的水印";
    /**
     * While true, startProcessing refuses to run until watermarkUri is set.
     */
    public boolean watermarkRequired = true;

    public ImageView imageView;
    public View errorView;
    public View pickWatermarkView;
    public View saveButton;
    public MaterialToolbar toolbar;
    public ExtendedFloatingActionButton generateFab;
    /**
     * Set by openCamera before the camera launches, so the file stays reachable after the activity
     * result comes back.
     */
    public File tempPhotoFile;
    public DialogManager loadingDialog;
    public ActivityResultLauncher pickImageLauncher;

    /**
     * startProcessing returns silently while this is null.
     */
    public Uri sourceUri;
    public Uri watermarkUri;

    /**
     * 加载图片并验证
     *
     * @param uri 图片Uri
     */
    public final void loadImage(Uri uri) {
        // The first failing check shows a toast, reveals errorView and returns, so the image view
        // is only updated when every check passes.
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            // 解码图片尺寸
            BitmapFactory.decodeStream(inputStream, null, options);
            // Decoding only the bounds reads the header without allocating pixels, but it consumes
            // the stream, so the Base64 check below has to reopen the Uri.
            inputStream.close();

            // 验证图片格式
            String mimeType = options.outMimeType;
            // outMimeType is null when the header can't be decoded, and the match is by substring,
            // so "image/jpeg" passes.
            if (mimeType == null || !(mimeType.contains("jpeg") || mimeType.contains("png") || mimeType.contains("bmp"))) {
                AppUtils.showFadingToast(self, "仅支持JPG/PNG/BMP格式的图片");
                errorView.setVisibility(View.VISIBLE);
                return;
            }

            // 验证图片尺寸
            int width = options.outWidth;
            int height = options.outHeight;

            // 验证图片尺寸（最大5000px）
            if (width > 5000 || height > 5000) {
                AppUtils.showFadingToast(self, "图片尺寸不能超过5000px");
                errorView.setVisibility(View.VISIBLE);
                return;
            }

            // 验证长宽比（1:4到4:1）
            float aspectRatio = (float) width / height;
            float inverseRatio = (float) height / width;
            if (Math.max(aspectRatio, inverseRatio) > 4.0f) {
                AppUtils.showFadingToast(self, "图片长宽比必须在4:1以内");
                errorView.setVisibility(View.VISIBLE);
                return;
            }

            // 验证Base64编码后的大小（最大6MB）
            inputStream = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int bytesRead;
            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, bytesRead);
                }
            } finally {
                inputStream.close();
            }
            byte[] imageBytes = baos.toByteArray();
            String base64 = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
            if (base64.length() > 6 * 1024 * 1024) {
                AppUtils.showFadingToast(self, "图片Base64编码后不能超过6MB");
                errorView.setVisibility(View.VISIBLE);
                return;
            }

            // 加载图片
            ViewFinder.load(self, imageView, uri, R.drawable.icon_idphoto_testpic);

            // 更新标题
            toolbar.setTitle(titleText);

        } catch (Exception e) {
            // Any exception, including an I/O failure while reading, is reported and shows
            // errorView; nothing is loaded.
            e.printStackTrace();
            ErrorReporter.report(e, new StringBuilder("图片加载失败："), self);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始处理图片
     */
    public final void startProcessing() {
        // 检查是否选择了图片
        if (sourceUri == null) {
            return;
        }

        // 检查是否需要水印图片但没有选择
        if (watermarkRequired && watermarkUri == null) {
            AppUtils.showFadingToast(self, "请先选择水印图片");
            return;
        }

        // Role 0 is posted to the main thread, then role 1 runs on a fresh single-thread executor.
        // Calling shutdown right away lets the queued task finish and then frees the thread, so
        // each call gets its own executor.
        mainHandler.post(new WatermarkTaskRunnable(this, 0));

        // 在后台线程中处理图片
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new WatermarkTaskRunnable(this, 1));
        executor.shutdown();
    }

    /**
     * 打开相机
     */
    public final void openCamera() {
        try {
            // 创建临时文件
            String timeStamp = UrlBuilder.formatCurrentTime(new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault()));
            String imageFileName = UrlBuilder.concat("JPEG_", timeStamp, "_");
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            tempPhotoFile = File.createTempFile(
                    imageFileName,  /* 前缀 */
                    ".jpg",         /* 后缀 */
                    storageDir      /* 目录 */
            );

            // 获取Uri
            Uri photoUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".fileProvider",
                    tempPhotoFile);

            takePhotoLauncher.launch(photoUri);

        } catch (IOException e) {
            // Only a failure to create the file is caught; the camera isn't launched in that case.
            AppUtils.showFadingToast(self, "无法创建图片文件");
        }
    }

    // 注册拍照activity
    public final ActivityResultLauncher takePhotoLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new WatermarkResultHandler(this, 0));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watermark);
        // The layout is shared with 图片水印: its container and toolbar do nothing on this screen.
        findViewById(R.id.watermarkViews).setVisibility(View.GONE);
        findViewById(R.id.loginFormBinding2Toolbar).setVisibility(View.GONE);
        imageView = findViewById(R.id.image_view);
        errorView = findViewById(R.id.error_view);
        pickWatermarkView = findViewById(R.id.pick_watermark_button);
        saveButton = findViewById(R.id.save_button);
        toolbar = findViewById(R.id.toolbar);
        generateFab = findViewById(R.id.generate_fab);
        TextView title_text = findViewById(R.id.title_text);
        TextView description_text = findViewById(R.id.description_text);
        title_text.setText(titleText);
        description_text.setText(descriptionText);
        toolbar.setNavigationOnClickListener(new WatermarkClickListener(this, 2));
        toolbar.setOnMenuItemClickListener(new WatermarkResultHandler(this, 1));

        // 注册获取图片的launcher
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), new WatermarkResultHandler(this, 2));
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), new WatermarkResultHandler(this, 3));
        // Only this launcher is stored; all three registrations use the RequestPermission
        // contract, each with a different handler role.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new WatermarkResultHandler(this, 4));

        // One listener class serves every control; the number picks the action (0 image, 1 FAB, 2
        // navigation, 3 pick watermark, 4 save).
        pickWatermarkView.setOnClickListener(new WatermarkClickListener(this, 3));
        saveButton.setOnClickListener(new WatermarkClickListener(this, 4));
        imageView.setOnClickListener(new WatermarkClickListener(this, 0));
        generateFab.setOnClickListener(new WatermarkClickListener(this, 1));

        loadingDialog = DialogManager.getInstance();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a loading dialog shown by the shared DialogManager from outliving
        // this activity.
        if (loadingDialog != null) {
            loadingDialog.dismissLoadingDialog();
        }
    }
}
