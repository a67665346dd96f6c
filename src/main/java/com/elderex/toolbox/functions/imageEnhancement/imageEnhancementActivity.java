/*
 * Lets the user pick or photograph an image, validates it, previews it, runs enhancement on a
 * background thread and saves the previewed bitmap to the shared image collection. The title,
 * description and version flags come from intent extras and MMKV. Results from the camera and all
 * three permission launchers go to EnhancementResultListener, told apart by code. Clicks go to
 * EnhancementClickListener. Since both receive this activity, they share selectedUri, tempFile,
 * hasResult and binding. A newly accepted image resets hasResult. startEnhance does nothing until
 * checkAndLoadImage has accepted an image and set selectedUri.
 */
package com.elderex.toolbox.functions.imageEnhancement;

import app.dispatch8.EnhancementClickListener;
import app.dispatch8.EnhancementResultListener;
import app.dispatch8.ImageEnhanceTask;
import androidx.activity.result.ActivityResultLauncher;
import app.cache.DialogHolder;
import app.ThemedActivity;
import callbacks.DialogCallback;
import databinding.ActivityImageToBase64Binding;
import app.ui3.DialogManager;
import app.report.ErrorReporter;
import okhttp3.OkHttpClient;
import app.permission.PermissionChecker;
import app.text.UrlBuilder;
import app.util.AppUtils;
import views.ViewFinder;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.R;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class imageEnhancementActivity extends ThemedActivity {
    public static final int defaultMode = 0;
    public DialogManager viewState;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final OkHttpClient httpClient;
    public ActivityImageToBase64Binding binding;
    public Uri selectedUri;
    public File tempFile;
    public boolean hasResult;
    public String functionName;
    public String introduce;
    public boolean isV2;
    public boolean isV3;
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher albumLauncher;
    public ActivityResultLauncher filePickLauncher;
    public final ActivityResultLauncher cameraLauncher;
    public static final int DEFAULT_TYPE = 0;

    /**
     * Connect, read and write timeouts are each 30 seconds. The camera launcher is registered
     * during construction, which meets the rule that launchers be registered before the activity
     * is started.
     */
    public imageEnhancementActivity() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, timeUnit);
        builder.readTimeout(30L, timeUnit);
        builder.writeTimeout(30L, timeUnit);
        this.httpClient = new OkHttpClient(builder);
        this.hasResult = false;
        this.functionName = "";
        this.introduce = "";
        this.isV2 = false;
        this.isV3 = false;
        this.cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new EnhancementResultListener(this, 1));
    }

    /**
     * The storage check applies only on Android 10 and below. When the check returns anything but
     * 0, a dialog with callback code 6 is shown instead of opening the camera.
     */
    public final void checkPermissionAndTakePhoto() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && PermissionChecker.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            DialogManager viewStateHolder = this.viewState;
            DialogCallback dialogCallback = new DialogCallback(this, 6);
            viewStateHolder.getClass();
            DialogManager.showAlertOnMainThread(dialogCallback, this, "权限申请", "保存照片需要使用存储权限", "授予", "取消", "", true);
        } else {
            takePhoto();
        }
    }

    /**
     * Validates the image in two passes. A bounds-only decode reads the MIME type and size without
     * allocating pixels, and then a full byte read measures the Base64 length. A 7,864,320-byte
     * file already encodes to 10,485,760 characters before the line breaks Base64.DEFAULT inserts
     * every 76 characters, so it exceeds the limit. Any exception, including a null stream, is
     * reported through ErrorReporter.
     */
    public final void checkAndLoadImage(Uri uri) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            String outMimeType = options.outMimeType;
            if (outMimeType != null && (outMimeType.contains("jpeg") || outMimeType.contains("png") || outMimeType.contains("bmp"))) {
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                // Both sides are checked, so a 5000x5000 image is accepted but 5001x10 is
                // rejected.
                if (outWidth <= 5000 && outHeight <= 5000) {
                    InputStream openInputStream = this.getContentResolver().openInputStream(uri);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] tempBuffer = new byte[4096];
                    while (true) {
                        int bytesRead = openInputStream.read(tempBuffer);
                        if (bytesRead == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(tempBuffer, 0, bytesRead);
                    }
                    openInputStream.close();
                    if (Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT).length() > 10 * 1024 * 1024) {
                        AppUtils.showFadingToast(this.self, "图片Base64编码后不能超过10MB");
                        return;
                    }
                    // selectedUri is only set once every check passes, so a rejected pick leaves
                    // the previous selection in place.
                    this.selectedUri = uri;
                    ((LinearLayout) binding.chart).setVisibility(View.GONE);
                    ViewFinder.loadImage(this.self, binding.previewImage, uri, R.drawable.ic_magicalbox_recy);
                    ((ExtendedFloatingActionButton) binding.actionButton).setVisibility(View.VISIBLE);
                    ((MaterialToolbar) binding.toolbar).setTitle(this.functionName);
                    ((ExtendedFloatingActionButton) binding.actionButton).setIconResource(R.drawable.rounded_auto_awesome_24);
                    // Clears any earlier result, so the new image starts with no result.
                    this.hasResult = false;
                    return;
                }
                AppUtils.showFadingToast(self, "图片尺寸不能超过5000px");
            } else {
                AppUtils.showFadingToast(self, "仅支持JPG/PNG/BMP格式的图片");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.showError(e, new StringBuilder("图片加载失败："), self);
        }
    }

    /** Opens the single-image picker, the same one the select-image card opens. */
    public final void pickImage() {
        binding.secondCardView.performClick();
    }

    /**
     * Does nothing when the preview has no image. On Android 10 and below without storage
     * permission, it requests the permission and returns without saving; that result goes to
     * EnhancementResultListener code 2.
     */
    public final void saveImage() {
        if (binding.previewImage.getDrawable() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (PermissionChecker.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
        }
        try {
            // Assumes the preview holds a BitmapDrawable; any other drawable throws
            // ClassCastException, which the catch below reports.
            Bitmap bitmap = ((BitmapDrawable) binding.previewImage.getDrawable()).getBitmap();
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", "image/jpeg");
            Uri insert = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (insert != null) {
                OutputStream outputStream = this.getContentResolver().openOutputStream(insert);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                    // The path shown is built from a fixed Pictures directory and the file name,
                    // not read back from the inserted row.
                    String savedPath = "/storage/emulated/0/Pictures/" + fileName;
                    DialogManager viewStateHolder = DialogManager.getInstance();
                    String message = "图片已保存到：\n" + savedPath;
                    DialogHolder dialogHolder = new DialogHolder(22);
                    viewStateHolder.getClass();
                    DialogManager.showAlertOnMainThread(dialogHolder, this, "保存成功", message, "确定", "", "", true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.showError(e, new StringBuilder("保存失败："), self);
        }
    }

    /**
     * createTempFile appends a unique suffix to the timestamped prefix, so two photos in the same
     * second still get different files. The file is kept in tempFile, where the camera result
     * listener can reach it through this activity, and the camera gets it through a FileProvider
     * URI.
     */
    public final void takePhoto() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String nameName = UrlBuilder.concat("JPEG_", UrlBuilder.formatNow(simpleDateFormat), "_");
            File storageDir = this.getExternalFilesDir("Pictures");
            this.tempFile = File.createTempFile(nameName, ".jpg", storageDir);
            Uri uri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".fileProvider", this.tempFile);
            this.cameraLauncher.launch(uri);
        } catch (IOException e) {
            AppUtils.showFadingToast(self, "无法创建图片文件");
        }
    }

    /**
     * ImageEnhanceTask runs on a plain new thread, so any view update from it has to go back to
     * the main thread, for example through the main-looper handler.
     */
    public final void startEnhance() {
        if (this.selectedUri == null)
            return;
        Thread ImageToKeyTask = new Thread(new ImageEnhanceTask(this, 0));
        ImageToKeyTask.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityImageToBase64Binding.inflateImageEnhancement(this.getLayoutInflater());
        this.setContentView(this.binding.rootView);
        this.functionName = this.getIntent().getStringExtra("functionName");
        this.introduce = this.getIntent().getStringExtra("introduce");
        this.isV3 = this.getIntent().getBooleanExtra("isV3", false);
        // This is a substring test on the stored "v2" string, so a function named "A" also matches
        // a stored value of "AB". A missing value defaults to the empty string.
        this.isV2 = MMKV.defaultMMKV().decodeString("v2", "").contains(this.functionName);
        ((MaterialToolbar) binding.toolbar).setTitle("");
        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new EnhancementClickListener(this, 3));
        binding.titleText.setText(this.functionName);
        binding.infoView.setText(this.introduce);
        System.out.println("isV2 = " + this.isV2);
        // All three launchers use the RequestPermission contract and are registered in onCreate,
        // before the activity starts. Codes 2, 3 and 4 tell their results apart.
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new EnhancementResultListener(this, 2));
        this.albumLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new EnhancementResultListener(this, 3));
        this.filePickLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new EnhancementResultListener(this, 4));
        binding.cardView.setOnClickListener(new EnhancementClickListener(this, 4));
        binding.previewImage.setOnClickListener(new EnhancementClickListener(this, 5));
        binding.secondCardView.setOnClickListener(new EnhancementClickListener(this, 6));
        ((ExtendedFloatingActionButton) binding.actionButton).setOnClickListener(new EnhancementClickListener(this, 0));
        ((MaterialToolbar) binding.toolbar).setOnMenuItemClickListener(new EnhancementResultListener(this, 0));
        // checkPermissionAndTakePhoto uses this field, which is set here before any click can
        // arrive.
        this.viewState = DialogManager.getInstance();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.viewState != null) {
            // Dismisses any loading dialog so it does not outlive the activity.
            this.viewState.dismissLoadingDialog();
        }
        this.binding = null;
    }
}
