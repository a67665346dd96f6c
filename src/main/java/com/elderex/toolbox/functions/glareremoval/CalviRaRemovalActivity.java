/*
 * Lets the user pick or photograph an image, checks it, and shows it in a preview. It can also run
 * a two-phase glare removal over the pixels and save the shown image to the media store. loadImage
 * checks format, dimensions and Base64 size before it stores the Uri and updates the UI.
 * removeGlare computes per-pixel brightness, runs GlareDetectTask threads to mark glare pixels,
 * then runs GlareRepairTask threads that write repaired pixels into a copy. Permission and camera
 * results arrive through numbered ActivityResultHandler and CallbackDispatcher instances;
 * dialogHelper is set at the end of onCreate, and binding is cleared in onDestroy.
 */
package com.elderex.toolbox.functions.glareremoval;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import app.ThemedActivity;
import app.media.CallbackDispatcher;
import app.favor.ui.FavorSyncManager;
import app.report.ErrorReporter;
import app.ui3.DialogManager;
import app.text.UrlBuilder;
import app.util.AppUtils;
import views.ViewFinder;
import app.imagebase64.ActivityImageToBase64Binding;
import app.permission.PermissionChecker;
import calvira.ActivityResultHandler;
import calvira.GlareClickListener;
import calvira.GlareDetectTask;
import calvira.GlareRepairTask;
import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 图像去光斑Activity
 * 实现图片选择、光斑检测、光斑修复功能，以及光斑区域处理功能
 */
public class CalviRaRemovalActivity extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set back to false in loadImage each time a new image is accepted.
     */
    public boolean processing = false;
    /**
     * Shown first in the heading text, and moved into the toolbar title once an image has loaded.
     */
    public final String title = "图像去光斑";  // 标题

    public final String description = "去除图像中的高光反射，恢复被光斑覆盖的细节";

    // 视图绑定
    public ActivityImageToBase64Binding binding;

    // 拍照临时文件
    public File tempFile;
    // 图片Uri
    public Uri imageUri;
    /**
     * Assigned on the last line of onCreate, so saveOrRequestPermission depends on onCreate having
     * finished; onDestroy checks it for null.
     */
    public DialogManager dialogHelper;

    // 权限请求启动器
    public ActivityResultLauncher pickImageLauncher;
    /**
     * Registered in onCreate with the RequestPermission contract; its result goes to
     * ActivityResultHandler with selector 3, and cameraLauncher's result goes to selector 4.
     */
    public ActivityResultLauncher storageLauncher;
    public ActivityResultLauncher cameraLauncher;

    /**
     * 检查存储权限，已授予时启动相机
     */
    public final void saveOrRequestPermission() {
        // Only API 29 and lower need WRITE_EXTERNAL_STORAGE here. On newer versions, or once the
        // permission is granted, the camera starts directly; otherwise a dialog is shown and its
        // callback goes to CallbackDispatcher with selector 13.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            dialogHelper.showAlertOnMainThread(new CallbackDispatcher(this, 13), this, "权限申请", "保存照片需要使用存储权限", "授予", "取消", "", true);

        } else {
            launchCamera();
        }
    }


    // 拍照启动器
    public final ActivityResultLauncher takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultHandler(this, 0));

    /**
     * 加载图片
     *
     * @param uri 图片URI
     */
    public final void loadImage(Uri uri) {
        try {

            // 检查图片尺寸
            InputStream inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outMimeType, outWidth and outHeight without allocating
            // pixels, so even a very large image is checked cheaply.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(inputStream, null, options);
            // This pass consumes the stream, so a second stream is opened below to read the bytes.
            inputStream.close();

            // 检查图片格式
            String mimeType = options.outMimeType;
            // Matching is by substring: image/jpeg, image/png and image/bmp pass, while
            // image/webp, or a file that cannot be decoded (null type), is rejected.
            if (mimeType == null || (!mimeType.contains("jpeg") && !mimeType.contains("png") && !mimeType.contains("bmp"))) {
                AppUtils.showFadingToast(self, "仅支持JPG/PNG/BMP格式的图片");
                return;
            }

            int width = options.outWidth;
            int height = options.outHeight;

            // Either side alone over 5000 causes a rejection, so 6000 x 100 is refused while 5000
            // x 5000 is allowed.
            if (width > 5000 || height > 5000) {
                AppUtils.showFadingToast(self, "图片尺寸不能超过5000px");
                return;
            }

            // 读取图片数据
            InputStream is = getContentResolver().openInputStream(uri);
            // Copies the whole file in 4096-byte chunks until read returns -1 at end of stream.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            is.close();

            // 转换为Base64
            String base64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);

            // The limit is 6,291,456 characters. Base64 turns every 3 bytes into 4 characters, and
            // DEFAULT inserts line breaks that count too, so only files a little under 4,718,592
            // raw bytes pass. The string is used only for this length check.
            if (base64.length() > 6 * 1024 * 1024) {
                AppUtils.showFadingToast(self, "图片Base64编码后不能超过6MB");
                return;
            }

            // 更新UI
            imageUri = uri;
            binding.placeholderLayout.setVisibility(View.GONE);
            ViewFinder.loadImageInto(self, binding.previewImage, uri, 2131231902);
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.toolbar.setTitle(title);
            binding.actionButton.setIconResource(2131231543);
            // 重置处理状态
            processing = false;


        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a Uri that cannot be opened, is reported with this prefix and
            // leaves the previous state unchanged.
            ErrorReporter.report(e, new StringBuilder("图片加载失败："), self);
        }
    }

    /**
     * 去除光斑
     *
     * @param originalBitmap 原始图片
     * @return 处理后的图片
     */
    public final Bitmap removeGlare(Bitmap originalBitmap) {
        // 获取图片尺寸
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // 创建工作数组
        int[] pixels = new int[width * height];
        // Pixels come out row by row with a stride of width, so pixel (x, y) is at index y*width +
        // x.
        originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 预处理:计算每个像素的亮度
        float[] brightness = new float[width * height];
        for (int i = 0; i < width * height; i++) {
            int pixel = pixels[i];
            // Weighted luma: white gives 255, pure red gives 0.299*255 = 76.245, and pure green
            // gives 149.685.
            brightness[i] = 0.299f * Color.red(pixel) + 0.587f * Color.green(pixel) + 0.114f * Color.blue(pixel);
        }

        // 光斑检测和标记
        boolean[] isGlare = new boolean[width * height];
        float[] glareStrength = new float[width * height];

        // 多线程处理光斑检测
        int numThreads = Runtime.getRuntime().availableProcessors();
        // One thread per available processor; the same array is reused for the repair phase.
        Thread[] threads = new Thread[numThreads];

        // 分配每个线程处理的行数
        int rowsPerThread = height / numThreads;

        // rowsPerThread uses integer division, so 1000 rows on 8 processors gives 125 each and
        // 1001 rows gives 125 with one row over; each task also receives height and numThreads.
        for (int t = 0; t < numThreads; t++) {
            final int threadId = t;
            // Detection tasks read brightness and pixels and fill the shared isGlare and
            // glareStrength arrays.
            threads[t] = new Thread(new GlareDetectTask(this, threadId, rowsPerThread, numThreads, height, width, brightness, pixels, isGlare, glareStrength));
            threads[t].start();
        }

        // 等待所有线程完成
        for (Thread thread : threads) {
            try {
                // Joining every detection thread is the barrier that lets the repair phase read
                // complete isGlare and glareStrength arrays; an interrupt is printed and the loop
                // moves on to the next thread.
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // 创建结果Bitmap
        Bitmap processedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 光斑区域修复
        int[] resultPixels = new int[width * height];
        // resultPixels starts as a copy, so pixels the repair tasks do not write keep their
        // values, and the tasks can read the untouched originals from pixels while writing into
        // resultPixels.
        System.arraycopy(pixels, 0, resultPixels, 0, width * height);

        // 多线程处理光斑修复
        for (int t = 0; t < numThreads; t++) {
            final int threadId = t;
            threads[t] = new Thread(new GlareRepairTask(this, threadId, rowsPerThread, numThreads, height, width, isGlare, resultPixels, pixels, brightness, glareStrength));
            threads[t].start();
        }

        // 等待所有线程完成
        for (Thread thread : threads) {
            try {
                // The bitmap is filled only after all repair threads have been joined.
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        processedBitmap.setPixels(resultPixels, 0, width, 0, 0, width, height);
        return processedBitmap;
    }

    /**
     * 保存处理后的图片
     */
    public final void saveResult() {
        // With no drawable in the preview there is nothing to save.
        if (binding.previewImage.getDrawable() == null) {
            return;
        }
        // Without the permission the request is launched and this call ends without saving; the
        // result goes to ActivityResultHandler with selector 2.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pickImageLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }


        // The cast below requires a BitmapDrawable; any other drawable raises ClassCastException,
        // which the catch reports as a failed save.
        try {
            // 获取图片的Bitmap
            Bitmap bitmap = ((BitmapDrawable) binding.previewImage.getDrawable()).getBitmap();

            // 生成文件名
            String timestamp = String.valueOf(System.currentTimeMillis());
            // Names look like "IMG_" followed by epoch milliseconds and ".jpg".
            String fileName = "IMG_" + timestamp + ".jpg";

            // 创建ContentValues
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

            // 插入到媒体库
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null if the media store refuses the row; in that case, and when no
            // output stream opens, nothing is written and no dialog appears.
            if (uri != null) {
                OutputStream outputStream = getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    // 100 is the highest JPEG quality that compress accepts.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();

                    // 显示保存成功提示
                    String filePath = "/storage/emulated/0/Pictures/" + fileName;
                    // The path shown in the dialog is built from a fixed prefix and the file name,
                    // not read back from the inserted Uri.
                    DialogManager.getInstance().showAlertOnMainThread(new FavorSyncManager(8), this, "保存成功", "图片已保存到：\n" + filePath, "确定", "", "", true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e, new StringBuilder("保存失败："), self);
        }
    }

    /**
     * 启动相机
     */
    public final void launchCamera() {
        // The Uri given to the camera comes from FileProvider with authority packageName +
        // ".fileProvider", which must match a provider declared for the app. That Uri is a local
        // variable, so the imageUri field is not changed here.
        try {
            // 创建临时文件用于存储照片
            String timestamp = UrlBuilder.formatDate(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
            String imageFileName = UrlBuilder.buildName("JPEG_", timestamp, "_");
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // createTempFile adds a random part between prefix and suffix, so two shots in the
            // same second still get distinct files in the app-specific Pictures directory.
            tempFile = File.createTempFile(imageFileName, /* prefix */
                    ".jpg", /* suffix */
                    storageDir      /* directory */);

            // 获取文件的Uri

            Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", tempFile);
            // 启动相机应用
            takePictureLauncher.launch(imageUri);

        } catch (IOException e) {
            // Only IOException is caught here.
            AppUtils.showFadingToast(self, "无法创建图片文件");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化视图绑定
        binding = ActivityImageToBase64Binding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The toolbar title starts empty while titleText shows the title; loadImage later sets the
        // toolbar title.
        binding.toolbar.setTitle("");
        // 设置返回按钮点击事件
        binding.toolbar.setNavigationOnClickListener(new GlareClickListener(this, 2));

        binding.titleText.setText(title);
        binding.descriptionText.setText(description);

        // 设置菜单点击监听
        binding.toolbar.setOnMenuItemClickListener(new ActivityResultHandler(this, 1));
        // 注册权限请求
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 2));
        // All three permission launchers use the same contract, RequestPermission, and differ only in their
        // result handler. They are registered in onCreate, before the activity is started, as
        // registerForActivityResult requires.
        storageLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 3));
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 4));

        // 设置图片选择区域点击事件
        binding.firstCard.setOnClickListener(new GlareClickListener(this, 3));

        // 设置图片预览区域点击事件
        binding.previewImage.setOnClickListener(new GlareClickListener(this, 4));

        // 设置第二个卡片和操作按钮点击事件
        binding.secondCard.setOnClickListener(new GlareClickListener(this, 0));
        // Each view gets its own GlareClickListener selector: secondCard 0, actionButton 1,
        // toolbar navigation 2, firstCard 3, previewImage 4.
        binding.actionButton.setOnClickListener(new GlareClickListener(this, 1));

        // 初始化对话框助手
        dialogHelper = DialogManager.getInstance();


    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 隐藏加载对话框
        if (dialogHelper != null) {
            // Dismisses a loading dialog that may still be showing when the activity is destroyed.
            dialogHelper.dismissLoadingDialog();
        }

        // 清理资源
        binding = null;
    }
}
