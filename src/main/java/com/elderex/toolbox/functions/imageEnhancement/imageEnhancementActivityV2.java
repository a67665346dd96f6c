/*
 * Lets the user shoot or pick a photo, checks it, copies it to a brush screen where areas are
 * marked, then runs an inpainting task on a background thread. loadImage checks format, pixel size
 * and encoded size before storing photoUri. If the session expiry lies in the future it calls
 * openBrush, which copies the file and launches BrushActivity through brushLauncher; otherwise the
 * intro panel comes back. Launchers and click listeners are registered in the constructor and
 * onCreate, and they share this activity's fields. startEnhance needs both photoUri and bitmap set
 * before it starts InpaintTask.
 */
package com.elderex.toolbox.functions.imageEnhancement;

import databinding.ActivityImageToBase64Binding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import app.toolbox.callbacks.ToolboxCallback;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tencent.mmkv.MMKV;

import androidx.activity.result.ActivityResultLauncher;

import app.dispatch8.EnhancementClickListener2;
import app.dispatch8.ImageEnhancementCallback;
import app.dispatch8.InpaintTask;

import app.util.AppUtils;
import app.util.UserSession;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.checks.Preconditions;

import okhttp3.OkHttpClient;

import app.report.ErrorReporter;
import app.text.UrlBuilder;

public class imageEnhancementActivityV2 extends ThemedActivity {
    public static final int defaultState = 0;
    /**
     * Tied to the main looper, so anything posted to it runs on the UI thread, whichever thread
     * posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String functionName = "";
    public String introduction = "";
    public DialogManager processor;
    public Uri photoUri;
    public File tempPhotoFile;
    public boolean isV2 = false;
    public ActivityImageToBase64Binding binding;
    public Bitmap bitmap = null;
    /**
     * Final, so it is registered in the constructor while the other launchers wait for onCreate;
     * both points come before the started state that registerForActivityResult requires.
     */
    public final ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher brushLauncher;
    public ActivityResultLauncher albumLauncher;
    public ActivityResultLauncher documentLauncher;
    public ActivityResultLauncher fileLauncher;
    public final OkHttpClient httpClient;

    {
        // Instance initializer: it runs before the constructor body and gives the client 30-second
        // connect, read and write timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        this.httpClient = new OkHttpClient(builder);
    }

    public boolean pending = false;

    public imageEnhancementActivityV2() {
        // TakePicture writes the photo into the Uri passed to launch, here a FileProvider Uri for
        // tempPhotoFile, and reports only whether it succeeded.
        this.cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ImageEnhancementCallback(this, 1));
    }

    public final void checkStoragePermission() {
        // The dialog is shown only on Android 10 (API 29) or older while WRITE_EXTERNAL_STORAGE is
        // not granted; newer versions, or a granted permission, open the camera at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The dialog's confirm action goes to this callback; this branch itself never launches
            // the camera.
            ToolboxCallback runnable = new ToolboxCallback(this, 9);
            DialogManager.showAlertOnMainThread(runnable, this, "权限申请", "保存照片需要使用存储权限", "授予", "取消", "", true);
        } else {
            launchCamera();
        }
    }

    public final void startEnhance() {
        // photoUri comes from loadImage, but nothing in this class assigns bitmap, so something
        // else must set it before the task can start; until then only the toast appears.
        if (photoUri != null && bitmap != null) {
            new Thread(new InpaintTask(this, 0)).start();
        } else {
            AppUtils.showFadingToast(self, "请先选择图片并添加涂抹区域");
        }
    }

    /**
     * Reads the image twice, first for header data only and then in full to measure its Base64
     * size; any exception on the way is caught at the end and reported with a load-failure prefix.
     */
    public final void loadImage(Uri uri) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Header-only decode fills outMimeType, outWidth and outHeight without allocating
            // pixels; it uses up the stream, so a new one is opened for the full read.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            String mimeType = options.outMimeType;
            // A substring test on the MIME type, so image/jpeg passes; a null type, meaning the
            // header could not be decoded, is rejected as well.
            if (mimeType == null || !(mimeType.contains("jpeg") || mimeType.contains("png") ||
                        mimeType.contains("bmp") || mimeType.contains("webp"))) {
                AppUtils.showFadingToast(self, "仅支持JPG/PNG/BMP/WEBP格式的图片");
                return;
            }

            int width = options.outWidth;
            int height = options.outHeight;
            // Each side is checked on its own: 5000x5000 passes, while 5001x10 fails.
            if (width > 5000 || height > 5000) {
                AppUtils.showFadingToast(self, "图片尺寸不能超过5000px");
                return;
            }

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int bytesRead;
            try (InputStream stream = getContentResolver().openInputStream(uri)) {
                while ((bytesRead = stream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
            }
            // Only this string's length is used. Base64.DEFAULT adds a newline after every 76
            // characters, so 57 input bytes become 77 characters, and the limit of 10,485,760
            // characters allows about 7.76 million raw bytes.
            String encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            if (encoded.length() > 10 * 1024 * 1024) {
                AppUtils.showFadingToast(self, "图片Base64编码后不能超过10MB");
                return;
            }

            // Stored only after all three checks pass, so a rejected image leaves the earlier
            // photoUri in place.
            photoUri = uri;
            ((LinearLayout) binding.chart).setVisibility(View.GONE);
            ((MaterialToolbar) binding.toolbar).setTitle(functionName);
            binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            binding.imageView.setAdjustViewBounds(true);

            // Once the expiry time has passed, show the prompt and restore the intro state
            if (UserSession.getExpiryTime() > System.currentTimeMillis()) {
                openBrush();
            } else {
                Preconditions.requireMembership(self);
                ((LinearLayout) binding.chart).setVisibility(View.VISIBLE);
                ((MaterialToolbar) binding.toolbar).setTitle("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.showError(e, new StringBuilder("图片加载失败："), self);
        }
    }

    public final void openBrush() {
        try {
            // Guards direct calls; loadImage calls this only after it has set photoUri.
            if (photoUri == null) {
                AppUtils.showFadingToast(self, "请先选择图片");
                return;
            }

            File tempDir = getExternalFilesDir("temp");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            // The timestamp gives every copy a new name; the .jpg suffix stays the same whatever
            // the source format is.
            File tempImageFile = new File(tempDir, "original_" + System.currentTimeMillis() + ".jpg");

            // Copies the raw bytes so that the brush screen receives a plain file path instead of
            // the content Uri.
            try (InputStream inputStream = getContentResolver().openInputStream(photoUri);
                 FileOutputStream outputStream = new FileOutputStream(tempImageFile)) {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }

            Intent intent = new Intent(this, BrushActivity.class);
            intent.putExtra("image_path", tempImageFile.getAbsolutePath());
            ((LinearLayout) binding.chart).setVisibility(View.GONE);
            ((MaterialToolbar) binding.toolbar).setTitle(functionName);
            // The brush screen's result comes back to the callback registered for brushLauncher in
            // onCreate.
            brushLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.showError(e, new StringBuilder("加载图片失败: "), self);
        }
    }

    public final void launchCamera() {
        try {
            String timestamp = UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
            // The name becomes JPEG_<yyyyMMdd_HHmmss>_ plus random digits added by createTempFile,
            // so two shots taken in the same second still get different files.
            String imageFileName = UrlBuilder.concat("JPEG_", timestamp, "_");
            File storageDir = getExternalFilesDir("Pictures");
            tempPhotoFile = File.createTempFile(imageFileName, ".jpg", storageDir);

            // The authority must match a provider declared as <package>.fileProvider. This local
            // variable shadows the field, so the field photoUri stays unchanged here.
            Uri photoUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".fileProvider", tempPhotoFile);
            cameraLauncher.launch(photoUri);
        } catch (IOException ex) {
            // Reached when the temp file cannot be created, so the camera is never launched.
            AppUtils.showFadingToast(self, "无法创建图片文件");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageToBase64Binding.inflateImageEnhancementV2(getLayoutInflater());
        setContentView(binding.rootView);
        functionName = getIntent().getStringExtra("functionName");
        introduction = getIntent().getStringExtra("introduce");
        // Substring match against the value stored under key v2, which is empty if absent: a
        // stored value of A,B with functionName B gives true.
        isV2 = MMKV.defaultMMKV().decodeString("v2", "").contains(functionName);

        ((MaterialToolbar) binding.toolbar).setTitle("");

        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new EnhancementClickListener2(this, 5));
        binding.titleText.setText(functionName);
        binding.infoView.setText(introduction);

        System.out.println("isV2 = " + isV2);

        ((LinearLayout) binding.chart).setVisibility(View.VISIBLE);
        ((ExtendedFloatingActionButton) binding.actionButton).setVisibility(View.GONE);

        brushLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageEnhancementCallback(this, 2));

        // Despite their names, these three launchers all use RequestPermission, so each launch
        // takes a permission string and returns whether it was granted.
        albumLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ImageEnhancementCallback(this, 3));

        documentLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ImageEnhancementCallback(this, 4));

        fileLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ImageEnhancementCallback(this, 5));

        binding.cardView.setOnClickListener(new EnhancementClickListener2(this, 6));

        binding.imageView.setOnClickListener(new EnhancementClickListener2(this, 7));

        binding.secondCardView.setOnClickListener(new EnhancementClickListener2(this, 0));

        ((ExtendedFloatingActionButton) binding.actionButton).setOnClickListener(new EnhancementClickListener2(this, 1));

        ((MaterialToolbar) binding.toolbar).setOnMenuItemClickListener(new ImageEnhancementCallback(this, 0));

        // The shared instance is kept here so onDestroy can dismiss its loading dialog.
        processor = DialogManager.getInstance();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog so it does not outlive this window; binding is then cleared
        // to drop the view references.
        if (processor != null) {
            processor.dismissLoadingDialog();
        }
        binding = null;
    }
}
