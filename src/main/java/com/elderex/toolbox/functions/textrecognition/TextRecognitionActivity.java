/*
 * Lets the user choose or photograph one image, checks it, and prepares it for handwritten-text
 * recognition. Controls, menu items and activity results are handled by
 * TextRecognitionClickListener and PermissionResultListener objects that hold this activity plus
 * an integer tag that tells them apart. checkStoragePermission either opens the camera directly or
 * first shows a permission dialog, and openCamera captures into a new temporary file exposed
 * through FileProvider. loadImage accepts an image only after format, dimension and encoded-size
 * checks; it then stores it in pendingUri and switches the screen from the placeholder to the
 * preview with the recognize button shown.
 */
package com.elderex.toolbox.functions.textrecognition;

import app.tasks3.PermissionResultListener;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.dispatch3.ActionHandler;

import app.tasks3.TextRecognitionClickListener;

import app.text.UrlBuilder;

import app.report.ErrorReporter;

import app.util.AppUtils;

import app.util.ActivityBrowserBinding;

import app.permission.PermissionChecker;

import views.ViewFinder;

import okhttp3.OkHttpClient;

import android.content.pm.PackageManager;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 文字识别Activity
 */
public class TextRecognitionActivity extends ThemedActivity {

    /**
     * Cleared in onDestroy, so it is only usable while the activity is alive.
     */
    public ActivityBrowserBinding binding;
    /**
     * Kept on the instance so it outlives the launch call; each openCamera call replaces it with a
     * new temporary file.
     */
    public File photoFile;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final OkHttpClient helper = new OkHttpClient();
    public ActivityResultLauncher pickImageLauncher;
    public ActivityResultLauncher pickFileLauncher;
    // 相机拍照结果回调
    public final ActivityResultLauncher takePictureLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), new PermissionResultListener(this, 2));
    /**
     * Set only by loadImage, and only after all three checks pass, so a rejected image leaves any
     * earlier value in place.
     */
    public Uri pendingUri;
    public static final int DEFAULT_FLAG = 0;

    /**
     * 检查并请求存储权限（Android 10及以下版本）
     */
    public final void checkStoragePermission() {
        // The camera opens at once on API 30 and above, or when the write permission is already
        // granted. On API 29 without the permission, an alert handled by ActionHandler tag 20 is
        // shown instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ||
                PermissionChecker.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            // Android 11+ 不需要存储权限，或者已有权限，直接打开相机
            openCamera();
        } else {
            // Android 10及以下需要存储权限来保存照片
            DialogManager.getInstance().showAlertOnMainThread(new ActionHandler(TextRecognitionActivity.this, 20), this,
                    "权限申请", "保存照片需要使用存储权限", "授予", "取消", "", true);
        }
    }

    /**
     * 加载图片
     */
    public final void loadImage(Uri uri) {
        // The image is opened twice. The first stream is used up by the bounds-only decode, so the
        // byte read below needs a fresh one.
        try {
            // 校验图片格式
            InputStream inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills outMimeType, outWidth and outHeight without allocating
            // pixels, so even large files are cheap to check.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            String mimeType = options.outMimeType;
            // outMimeType is null when the stream cannot be decoded, which is rejected here. The
            // rest is a substring test, so any type containing jpeg, png or bmp passes.
            if (mimeType == null || (!mimeType.contains("jpeg") && !mimeType.contains("png") && !mimeType.contains("bmp"))) {
                AppUtils.showFadingToast(self, "仅支持JPG/PNG/BMP格式的图片");
                return;
            }

            // 校验图片尺寸
            int width = options.outWidth;
            int height = options.outHeight;
            // Either side over the limit rejects the image: 5000x5000 passes, while 5001x10 fails.
            if (width > 5000 || height > 5000) {
                AppUtils.showFadingToast(self, "图片尺寸不能超过5000px");
                return;
            }

            // 校验图片大小
            InputStream base64InputStream = getContentResolver().openInputStream(uri);
            // The whole file is read into memory, because its encoded length can only be measured
            // after every byte is read.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int bytesRead;
            try {
                while ((bytesRead = base64InputStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, bytesRead);
                }
            } finally {
                base64InputStream.close();
            }
            byte[] imageBytes = bos.toByteArray();
            String base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            // The limit is 10,485,760 characters of Base64, including the line breaks that
            // Base64.DEFAULT inserts. An 8,000,000-byte file encodes to 10,666,668 characters
            // before line breaks and fails, while a 7,000,000-byte file encodes to about 9.46
            // million and passes.
            if (base64Image.length() > 10 * 1024 * 1024) {
                AppUtils.showFadingToast(self, "图片Base64编码后不能超过10MB");
                return;
            }

            // pendingUri and the screen change only after all three checks have passed; every
            // earlier return leaves the screen unchanged.
            pendingUri = uri;
            ((LinearLayout) binding.placeholderLayout).setVisibility(View.GONE);
            ViewFinder.loadImage(self, (ImageView) binding.previewImage, uri, R.drawable.ic_file_img_line);
            ((ExtendedFloatingActionButton) binding.recognizeFab).setVisibility(View.VISIBLE);
            ((MaterialToolbar) binding.toolbar).setTitle("手写文本识别");
            ((ExtendedFloatingActionButton) binding.recognizeFab).setIconResource(R.drawable.rounded_document_scanner_24);

        } catch (Exception e) {
            // Any failure, such as an unreadable Uri, is logged and reported with the load-failed
            // prefix instead of ending the activity.
            e.printStackTrace();
            ErrorReporter.showError(e, new StringBuilder("图片加载失败："), self);
        }
    }

    /**
     * 打开相机
     */
    public final void openCamera() {
        try {
            // 创建临时文件
            String timeStamp = UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
            // createTempFile adds random characters between this prefix and the suffix, so two
            // photos taken in the same second still get different files.
            String imageFileName = UrlBuilder.concat("JPEG_", timeStamp, "_");
            File storageDir = getExternalFilesDir("Pictures");
            photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);

            // 使用FileProvider获取URI
            Uri photoURI = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".fileProvider", photoFile);

            // 启动相机
            takePictureLauncher.launch(photoURI);

        } catch (IOException e) {
            // Only file creation failures reach this toast; other exceptions from this method are
            // not caught here.
            AppUtils.showFadingToast(self, "无法创建图片文件");
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定视图
        View view = getLayoutInflater().inflate(2131558677, null, false);
        // Same pattern as in other screens: missingId is updated before each lookup, so the
        // exception at the end names the first view that is absent.
        int missingId = 2131362290;
        CardView pickImageCard = (CardView) ViewFinder.findChildViewById(view, 2131362290);
        if (pickImageCard != null) {
            missingId = 2131362296;
            CardView pickFileCard = (CardView) ViewFinder.findChildViewById(view, 2131362296);
            if (pickFileCard != null) {
                missingId = 2131362804;
                ExtendedFloatingActionButton recognizeFab = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(view, 2131362804);
                if (recognizeFab != null) {
                    missingId = 2131363018;
                    ImageView previewImage = (ImageView) ViewFinder.findChildViewById(view, 2131363018);
                    if (previewImage != null) {
                        missingId = 2131363284;
                        LinearLayout placeholderLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363284);
                        if (placeholderLayout != null) {
                            missingId = 2131364469;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                            if (toolbar != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ActivityBrowserBinding(root, pickImageCard, pickFileCard, recognizeFab,
                                        previewImage, placeholderLayout, toolbar);
                                setContentView(root);

                                // 设置Toolbar
                                ((MaterialToolbar) binding.toolbar).setTitle("");

                                // 设置Toolbar导航点击事件
                                ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new TextRecognitionClickListener(this, 2));


                                // 设置Toolbar菜单项点击事件
                                ((MaterialToolbar) binding.toolbar).setOnMenuItemClickListener(new PermissionResultListener(this, 0));

                                // 注册活动结果回调
                                registerForActivityResult(
                                        new ActivityResultContracts.RequestPermission(), new PermissionResultListener(this, 1));

                                // 注册相册选择结果回调
                                pickImageLauncher = registerForActivityResult(
                                        new ActivityResultContracts.RequestPermission(), new PermissionResultListener(this, 3));

                                // 注册文件选择结果回调
                                pickFileLauncher = registerForActivityResult(
                                        new ActivityResultContracts.RequestPermission(), new PermissionResultListener(this, 4));

                                ((CardView) binding.pickImageCard).setOnClickListener(new TextRecognitionClickListener(this, 3));
                                ((ImageView) binding.previewImage).setOnClickListener(new TextRecognitionClickListener(this, 4));
                                ((CardView) binding.pickFileCard).setOnClickListener(new TextRecognitionClickListener(this, 0));
                                ((ExtendedFloatingActionButton) binding.recognizeFab).setOnClickListener(new TextRecognitionClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public final void onDestroy() {
        // The loading dialog is dismissed so it does not outlive this activity, and binding is
        // dropped with it.
        super.onDestroy();
        // 清理资源
        if (DialogManager.getInstance() != null) {
            DialogManager.getInstance().dismissLoadingDialog();
        }
        binding = null;
    }
}
