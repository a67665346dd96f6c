/*
 * Lets the user pick or photograph one image, validates it, shows it and saves the displayed
 * picture to the shared image collection as a JPEG. It also provides a static 3x3 median filter
 * that works on any Bitmap without touching activity state. The camera launcher is registered as a
 * field initializer and the other launchers in onCreate, each with a TorroRexResultCallback
 * selector. Views trigger TorroRexClickListener selectors. `loadImage` sets `selectedImageUri`
 * only after all checks pass. `saveImage` reads back whatever drawable the image view holds.
 * `takePhoto` points the camera at `tempImageFile` through a FileProvider URI.
 */
package com.elderex.toolbox.functions.imageDenoising;

import binding.ActivityImageToBase64Binding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import app.toolbox.callbacks.ToolboxCallback;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.R;

import torrorex.TorroRexClickListener;

import torrorex.TorroRexResultCallback;

import app.util.AppUtils;

import app.report.ErrorReporter;

import views.ViewFinder;

import app.permission.PermissionChecker;

import app.text.UrlBuilder;

import app.ui3.DialogActionCallback;
import app.action.SimpleDialogAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 图像去噪工具主活动
 */
public class torroRexActivity extends ThemedActivity {

    // ========== 视图绑定 ==========
    public ActivityImageToBase64Binding binding;

    // ========== 权限相关 ==========
    public DialogManager permissionHelper;
    /**
     * Launched by saveImage to request WRITE_EXTERNAL_STORAGE; the answer is handled by
     * TorroRexResultCallback selector 1.
     */
    public ActivityResultLauncher permissionLauncher;

    // ========== Handler ==========
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ========== 图片相关 ==========
    public Uri selectedImageUri;
    public boolean imageLoaded = false;
    /**
     * Reassigned on every takePhoto call, so it always refers to the latest capture target only.
     */
    public File tempImageFile;

    // ========== 常量 ==========
    public static final int DEFAULT_ZERO = 0;
    /**
     * Written to titleText in onCreate, but the toolbar title stays empty until loadImage accepts
     * an image.
     */
    public final String title = "图像去噪";
    public final String description = "去除图像中的噪点，使图像更加清晰平滑";

    public ActivityResultLauncher pickImageLauncher;
    public ActivityResultLauncher documentPickerLauncher;
    /**
     * Registered during construction, before onCreate, which satisfies the rule that registration
     * happen before the activity is started.
     */
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(),
            new TorroRexResultCallback(this, 2));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageToBase64Binding.inflate(getLayoutInflater());
        setContentView(binding.root);


        // 设置Toolbar
        binding.toolbar.setTitle("");
        binding.toolbar.setNavigationOnClickListener(new TorroRexClickListener(this, 2));

        // 设置标题和描述
        binding.titleText.setText(title);
        binding.descriptionText.setText(description);
        // 设置菜单点击事件
        binding.toolbar.setOnMenuItemClickListener(new TorroRexResultCallback(this, 0));

        // 注册权限请求
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new TorroRexResultCallback(this, 1));

        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new TorroRexResultCallback(this, 3));

        documentPickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new TorroRexResultCallback(this, 4));

        // 初始化占位界面的点击事件
        binding.pickCard.setOnClickListener(new TorroRexClickListener(this, 3));
        binding.imageView.setOnClickListener(new TorroRexClickListener(this, 4));
        binding.cameraCard.setOnClickListener(new TorroRexClickListener(this, 0));

        // 设置FAB点击事件
        binding.fab.setOnClickListener(new TorroRexClickListener(this, 1));
        // The singleton outlives this activity, which is why onDestroy dismisses its loading
        // dialog.
        permissionHelper = DialogManager.getInstance();

    }

    /**
     * 加载图片
     */
    public final void loadImage(Uri imageUri) {
        // The checks run cheapest first: a header-only decode, the format check, the size check,
        // and finally a full read for the Base64 length. Any failure shows a toast and returns,
        // leaving the previous image and URI untouched.
        try {
            // 先检查图片尺寸和格式
            InputStream inputStream = getContentResolver().openInputStream(imageUri);

            // 使用BitmapFactory解析图片信息（不解码到内存）
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds only the header is read; no pixels are allocated, and
            // outWidth, outHeight and outMimeType are filled in.
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            // 检查图片格式
            String mimeType = options.outMimeType;
            // A substring match, so "image/jpeg", "image/png" and "image/bmp" pass, while
            // "image/webp" fails. An undecodable stream leaves outMimeType null and is rejected
            // too.
            if (mimeType == null || (!mimeType.contains("jpeg") && !mimeType.contains("png") && !mimeType.contains("bmp"))) {
                AppUtils.showFadingToast(self, "仅支持JPG/PNG/BMP格式的图片");
                return;
            }

            // 检查图片尺寸（按长度计算：宽度或高度超过限制就不行）
            int width = options.outWidth;
            int height = options.outHeight;
            final int MAX_DIMENSION = 5000; // 单边最大尺寸

            // Each side is checked on its own: 5000x3000 passes, but 5001x10 fails.
            if (width > MAX_DIMENSION || height > MAX_DIMENSION) {
                AppUtils.showFadingToast(self, "图片尺寸不能超过5000px");
                return;
            }

            // 重新打开流检查Base64编码后的大小
            InputStream newInputStream = getContentResolver().openInputStream(imageUri);

            // 计算Base64编码后的大小
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int bytesRead;
            // The whole file is buffered in memory just to measure its encoded length.
            while ((bytesRead = newInputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            newInputStream.close();
            // Base64.DEFAULT adds a newline after every 76 output characters, and those count
            // toward the length. The 6,291,456-character limit therefore allows roughly 4.4 MiB of
            // raw file (n times 4/3 times 77/76).
            String base64String = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            int base64Length = base64String.length();
            final int MAX_BASE64_LENGTH = 6 * 1024 * 1024; // 6MB
            if (base64Length > MAX_BASE64_LENGTH) {
                AppUtils.showFadingToast(self, "图片Base64编码后不能超过6MB");
                return;
            }
            // Stored only after every check passes, so a rejected image never replaces the current
            // selection.
            selectedImageUri = imageUri;

            // 隐藏占位界面，显示图片
            binding.placeholderLayout.setVisibility(View.GONE);

            // 加载图片
            ViewFinder.loadInto(self, binding.imageView, imageUri, R.drawable.bg_error);
            binding.fab.setVisibility(View.VISIBLE);

            // 更新标题
            binding.toolbar.setTitle(title);

            // 更新FAB图标
            binding.fab.setIconResource(R.drawable.ic_baseline_chevron_right_white_24);


            // 重置标志
            imageLoaded = false;


        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures to open or read the URI, including a null stream from
            // openInputStream, which surfaces here as an exception.
            ErrorReporter.report(e, new StringBuilder("图片加载失败："), self);
        }
    }

    /**
     * 保存图片
     */
    public final void saveImage() {
        // Returns silently when nothing has been displayed yet.
        if (binding.imageView.getDrawable() == null) return;

        // Android 10 及以下需要写入权限
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }

        try {
            // 获取位图
            Drawable drawable = binding.imageView.getDrawable();
            // Assumes a BitmapDrawable; any other drawable type throws ClassCastException, which
            // the catch below reports.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            // 准备文件名
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";

            // 使用 MediaStore API 保存
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            // If insert returns null, nothing is written and no message is shown.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream outputStream = getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    // Quality 100 is the maximum JPEG setting; any alpha channel is discarded
                    // because JPEG has none.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();

                    // The path in the message is built from a fixed prefix plus the file name, not
                    // read back from the inserted URI.
                    String filePath = "/storage/emulated/0/Pictures/" + fileName;
                    DialogManager.getInstance().showAlertOnMainThread(new SimpleDialogAction(21), this, "保存成功", "图片已保存到：\n" + filePath, "确定", "", "", true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e, new StringBuilder("保存失败："), self);
        }
    }


    /**
     * 检查权限并拍照
     */
    public final void checkPermissionThenPick() {
        // On API 29 and below without write permission, an explanation dialog with ToolboxCallback
        // selector 6 is shown instead of the camera. Otherwise the photo is taken directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionHelper.showAlertOnMainThread(new ToolboxCallback(this, 6), this, "权限申请", "保存照片需要使用存储权限", "授予", "取消", "", true);
        } else {
            takePhoto();
        }
    }


    /**
     * 拍照
     */
    public final void takePhoto() {
        // createTempFile adds random characters between the "JPEG_<timestamp>_" prefix and ".jpg",
        // so two captures within the same second still get distinct files.
        try {
            // 创建一个唯一的文件名
            tempImageFile = File.createTempFile(
                    UrlBuilder.concat("JPEG_", UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())), "_"),
                    ".jpg",
                    getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)
            );
            // The authority, package name plus ".fileProvider", must match a FileProvider declared
            // for this app, or no URI can be built for the file.
            Uri photoURI = androidx.core.content.FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", tempImageFile);
            // The camera writes the full-size image into this URI, and TorroRexResultCallback
            // selector 2 receives the outcome.
            cameraLauncher.launch(photoURI);
        } catch (IOException ex) {

            AppUtils.showFadingToast(self, "无法创建图片文件");
        }
    }

    /**
     * 3x3中值滤波去噪
     */
    public static Bitmap medianFilter(Bitmap src) {
        // Returns a new ARGB_8888 bitmap of the same size and leaves src unchanged. Color.rgb
        // makes every output pixel opaque, so source alpha is lost. It makes nine getPixel calls
        // per pixel.
        int width = src.getWidth();
        int height = src.getHeight();

        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 对每个像素应用3x3窗口
        int reds[] = new int[9];
        int greens[] = new int[9];
        int blues[] = new int[9];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 收集3x3邻域的像素
                int idx = 0;
                // Out-of-range neighbours are clamped to the edge. At (0,0) the window holds pixel
                // (0,0) four times, (1,0) and (0,1) twice each, and (1,1) once.
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx;
                        int ny = y + dy;

                        // 边界处理
                        if (nx < 0) nx = 0;
                        if (nx >= width) nx = width - 1;
                        if (ny < 0) ny = 0;
                        if (ny >= height) ny = height - 1;

                        int pixel = src.getPixel(nx, ny);
                        reds[idx] = Color.red(pixel);
                        greens[idx] = Color.green(pixel);
                        blues[idx] = Color.blue(pixel);
                        idx++;
                    }
                }

                // 对RGB分量分别排序取中值
                dest.setPixel(x, y, Color.rgb(median(reds), median(greens), median(blues)));
            }
        }

        return dest;
    }

    /**
     * 计算数组中值
     */
    public static int median(int[] values) {
        // Sorts the caller's array in place. For nine values it returns index 4, the fifth
        // smallest; {9,1,5,3,7,2,8,4,6} gives 5. For an even length it returns the upper of the
        // two middle values.
        java.util.Arrays.sort(values);
        return values[values.length / 2];
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (permissionHelper != null) {
            permissionHelper.dismissLoadingDialog();
        }
        // Released so the destroyed views are no longer referenced; no method may use binding
        // after this.
        binding = null;
    }
}
