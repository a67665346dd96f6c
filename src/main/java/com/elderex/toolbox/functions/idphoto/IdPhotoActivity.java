/*
 * Lets the user pick or photograph an image, checks that it is usable, and hands its URI to
 * IdPhotoConfigActivity. handleSelectedImage reads the image twice: first a bounds-only decode to
 * check the MIME type and dimensions, then a full read into memory to check its Base64 length.
 * Only when all checks pass does it store the URI and start the config screen with it as the
 * "imageUri" extra. The camera path goes through checkPermissionAndCapture, which may first ask
 * for storage permission. launchCamera then creates a temp file, exposes it through FileProvider
 * and launches the TakePicture contract. onDestroy dismisses the shared loading dialog and drops
 * the binding.
 */
package com.elderex.toolbox.functions.idphoto;

import app.databinding.ActivityImageToBase64Binding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.idphoto.listeners.IdPhotoClickListener;

import app.idphoto.listeners.IdPhotoResultListener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import app.report.ErrorReporter;

/**
 * 证件照制作主Activity
 */
public class IdPhotoActivity extends ThemedActivity {
    /**
     * Set in onCreate and nulled in onDestroy, so any use after destruction sees null.
     */
    public ActivityImageToBase64Binding binding;
    public ActivityResultLauncher pickGalleryLauncher;
    public ActivityResultLauncher pickDocumentLauncher;
    /**
     * Final, so it has to be assigned in the constructor rather than in onCreate.
     */
    public final ActivityResultLauncher takePictureLauncher;
    public ActivityResultLauncher permissionLauncher;
    /**
     * Replaced on every launchCamera call; the camera writes its picture into this file through
     * the FileProvider URI.
     */
    public File tempImageFile;
    public DialogManager resourceHolder;
    /**
     * Assigned only after every check in handleSelectedImage has passed.
     */
    public Uri selectedImageUri;
    public static final int DEFAULT_CODE = 0x00;
    
    public IdPhotoActivity() {
        new Handler(Looper.getMainLooper());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.build();
        // Registering here, before the activity reaches STARTED, satisfies the AndroidX rule for
        // registerForActivityResult; the result goes to the shared listener with code 2.
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new IdPhotoResultListener(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageToBase64Binding.inflateIdPhoto(getLayoutInflater());
        setContentView(binding.root);
        ((MaterialToolbar) binding.toolbar).setTitle("");
        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new IdPhotoClickListener(this, 1));
        ((TextView) binding.resultText).setText("证件照制作");
        ((TextView) binding.textInput).setText("选择图片后进入配置页面，调整尺寸和参数");

        // 初始化ActivityResultLauncher
        pickGalleryLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new IdPhotoResultListener(this, 1));
        // Each launcher hands the same listener class a different code (1, 3, 4), and the menu
        // listener gets DEFAULT_CODE.
        pickDocumentLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new IdPhotoResultListener(this, 3));
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new IdPhotoResultListener(this, 4));

        // 设置点击监听器
        ((CardView) binding.button).setOnClickListener(new IdPhotoClickListener(this, 2));
        ((CardView) binding.group).setOnClickListener(new IdPhotoClickListener(this, 3));
        ((ExtendedFloatingActionButton) binding.actionButton).setOnClickListener(new IdPhotoClickListener(this, 4));
        ((MaterialToolbar) binding.toolbar).setOnMenuItemClickListener(new IdPhotoResultListener(this, DEFAULT_CODE));
        ((ImageView) binding.imageView).setOnClickListener(new IdPhotoClickListener(this, 0));
        
        // 初始化加载管理器
        resourceHolder = DialogManager.getInstance();

    }
    
    /**
     * 处理选中的图片
     */
    public final void handleSelectedImage(Uri imageUri) {
        // Any exception in the checks, such as an unreadable URI or a read error, ends in the
        // catch and is reported with a load-failure prefix; nothing is started.
        try {
            // 检查图片格式和尺寸
            InputStream inputStream = getContentResolver().openInputStream(imageUri);
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            // Only the header is decoded, which fills outWidth, outHeight and outMimeType without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            
            // 检查图片格式
            String mimeType = options.outMimeType;
            // Substring match on the MIME type: "image/png" passes and "image/webp" is rejected. A
            // null type means the decoder could not identify the format.
            if (mimeType == null || (!mimeType.contains("jpeg") && !mimeType.contains("png") && !mimeType.contains("bmp"))) {
                AppUtils.showFadingToast(self, "仅支持JPG/PNG/BMP格式的图片");
                return;
            }
            
            // 检查图片尺寸
            int width = options.outWidth;
            int height = options.outHeight;
            // Either side over the limit rejects the image: 6000x3000 fails, while exactly
            // 5000x5000 passes.
            if (width > 5000 || height > 5000) {
                AppUtils.showFadingToast(self, "图片尺寸不能超过5000px");
                return;
            }
            
            // 检查Base64编码大小
            InputStream imageStream = getContentResolver().openInputStream(imageUri);
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // The whole file is copied into memory in 4 KB chunks before it is encoded.
            while ((length = imageStream.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
            imageStream.close();
            byte[] imageBytes = baos.toByteArray();
            // The limit below counts encoded characters, not file bytes; encoding grows the data
            // by about a third, and DEFAULT mode also adds line breaks.
            String base64Image = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
            
            // 检查Base64编码后的长度
            if (base64Image.length() > 20971520) {
                AppUtils.showFadingToast(self, "图片Base64编码后不能超过10MB");
                return;
            }
            
            // 保存选中的图片
            selectedImageUri = imageUri;
            
            // 进入配置页面
            Intent intent = new Intent(this, IdPhotoConfigActivity.class);
            // Passed as a string extra; IdPhotoConfigActivity turns it back into a Uri with
            // Uri.parse.
            intent.putExtra("imageUri", imageUri.toString());
            startActivity(intent);
            
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e, new StringBuilder("图片加载失败："), self);
        }
    }

    /**
     * 检查权限并拍照
     */
    public final void checkPermissionAndCapture() {
        // API 29 (Q) and below need the storage permission; newer versions go straight to the
        // camera.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // Android 10及以下需要写外部存储权限
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // The camera is not launched here; the grant result arrives in the listener
                // registered with code 4.
                permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                launchCamera();
            }
        } else {
            launchCamera();
        }
    }
    
    /**
     * 启动相机拍照
     */
    public final void launchCamera() {
        try {
            // 创建临时文件
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = getExternalFilesDir("Pictures");
            tempImageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
            
            // 获取URI
            Uri imageUri = FileProvider.getUriForFile(this, "com.elderex.toolbox.fileProvider", tempImageFile);
            
            // 启动相机
            takePictureLauncher.launch(imageUri);
            
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showFadingToast(self, "创建临时文件失败");
        }
    }
    

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog keeps it from outliving the activity's window.
        if (resourceHolder != null) {
            resourceHolder.dismissLoadingDialog();
        }
        binding = null;
    }
}
