/*
 * Loads the image named by the "image_path" intent extra, copies it into a mutable ARGB_8888
 * bitmap, and paints mosaic blocks onto that copy. onCreate checks the path, decodes it through
 * loadBitmap's chain of fallbacks, sizes the brush from the image's long side, then sets up the
 * canvas, paints, undo baseline and listeners; any failure on the way shows a toast and finishes
 * the activity. mapViewToBitmap turns view touches into bitmap pixels. drawMosaicBrush samples
 * colours from the untouched original bitmap and draws through canvas onto mosaicBitmap, which is
 * what the view shows and saveMosaic writes. onDestroy recycles the original, the copy and every
 * stacked snapshot.
 */
package com.elderex.toolbox.functions.weldefen;

import app.ThemedActivity;
import app.binding.FabToolbarBinding;
import results.ActivityResultHandler;
import app.favor.ui.FavorSyncManager;
import app.gesture.TouchHandler;
import app.image.BitmapUtils;
import app.ui3.DialogManager;
import app.util.AppUtils;
import weldefen.listeners.WeldeFenClickListener;

import app.math.DecimalMath;

import app.format.CountFormatter;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class WeldeFenActivity extends ThemedActivity {

    /**
     * Passed to WeldeFenClickListener as the selector code for the toolbar navigation button.
     */
    public static final int RESULT_NONE = 0;
    public FabToolbarBinding binding;
    public Canvas canvas;
    public Paint paint;
    /**
     * Fill paint whose colour is reset to each block's average before drawing; anti-aliasing is
     * turned off in onCreate so block edges stay hard.
     */
    public Paint blockPaint;
    public Path path;
    /**
     * Snapshots of mosaicBitmap, each a separate copy; onCreate pushes the unedited copy first,
     * and updateButtonStates enables fab5 only while this is non-empty.
     */
    public final Stack<Bitmap> undoStack = new Stack<>();
    /**
     * updateButtonStates enables fab4 only while this is non-empty.
     */
    public final Stack<Bitmap> redoStack = new Stack<>();

    /**
     * The decoded original; the code here only reads it, so mosaic colours always come from
     * unedited pixels.
     */
    public Bitmap bitmap;
    /**
     * Mutable copy of bitmap that canvas draws on, the image view displays and saveMosaic saves.
     */
    public Bitmap mosaicBitmap;
    /**
     * Registered in onCreate with the RequestPermission contract; its result goes to
     * ActivityResultHandler with code 9.
     */
    public ActivityResultLauncher imagePicker;

    public final int highlightColor = Color.argb(100, 255, 0, 0);

    public final ArrayList<Path> blocks = new ArrayList<>();

    public float lastTouchX;

    public float lastTouchY;
    /**
     * Brush diameter in bitmap pixels, set to 30 times computeBrushScale, so it lies between 15
     * and 90.
     */
    public float brushSize;

    /**
     * 将视图坐标映射到位图坐标
     */
    public static float[] mapViewToBitmap(WeldeFenActivity activity, float x, float y) {
        ImageView imageView = activity.binding.imageView;
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            // Before onCreate calls setImageBitmap there is no drawable, so there is nothing to
            // map against.
            return null;
        }

        // 获取图片矩阵的逆矩阵
        Matrix matrix = new Matrix();
        // The image matrix carries the FIT_CENTER scale and offset from bitmap to view; its
        // inverse takes a touch back to bitmap pixels, e.g. a 2160-pixel-wide bitmap fitted to
        // 1080 view pixels maps view x 540 to bitmap x 1080.
        imageView.getImageMatrix().invert(matrix);

        float[] pts = new float[]{x, y};
        matrix.mapPoints(pts);

        // 确保坐标在图片范围内
        if (pts[0] < 0 || pts[1] < 0 || pts[0] >= activity.bitmap.getWidth() || pts[1] >= activity.bitmap.getHeight()) {
            return null;
        }

        return pts;
    }

    /**
     * 绘制马赛克笔刷
     */
    public final void drawMosaicBrush(float x, float y) {
        // x and y are bitmap pixel coordinates, truncated toward zero.
        int brushX = (int) x;
        int brushY = (int) y;
        int radius = (int) (brushSize / 2);

        int blockSize = 20; // 马赛克块大小

        // 计算笔刷覆盖的区域
        int startX = Math.max(0, brushX - radius);
        int startY = Math.max(0, brushY - radius);
        int endX = Math.min(bitmap.getWidth(), brushX + radius);
        int endY = Math.min(bitmap.getHeight(), brushY + radius);

        // 在笔刷区域内应用马赛克效果
        for (int bx = startX; bx < endX; bx += blockSize) {
            for (int by = startY; by < endY; by += blockSize) {
                // 检查当前马赛克块的左上角是否在笔刷范围内
                int dx = bx - brushX;
                int dy = by - brushY;
                float distance = (float) Math.sqrt(dy * dy + dx * dx);

                // Only the block's top-left corner is tested against the circle, so blocks can
                // stick out past the round brush edge.
                if (distance <= radius) {
                    // 计算马赛克块的实际边界
                    int actualBlockWidth = Math.min(blockSize, endX - bx);
                    int actualBlockHeight = Math.min(blockSize, endY - by);

                    // 检查边界，防止越界
                    if (bx < 0 || by < 0 || bx + actualBlockWidth > bitmap.getWidth() || by + actualBlockHeight > bitmap.getHeight()) {
                        continue; // 跳过越界的区域
                    }

                    // 计算马赛克块区域的平均颜色
                    int avgColor = calculateAverageColor(bx, by, actualBlockWidth, actualBlockHeight);

                    // 设置画笔颜色
                    blockPaint.setColor(avgColor);

                    // 绘制马赛克块
                    canvas.drawRect(bx, by, bx + actualBlockWidth, by + actualBlockHeight, blockPaint);
                }
            }
        }
    }

    /**
     * 计算指定区域的平均颜色
     */
    private int calculateAverageColor(int startX, int startY, int width, int height) {
        // Sums are long so large blocks cannot overflow the channel totals.
        long totalR = 0, totalG = 0, totalB = 0;
        int pixelCount = 0;

        for (int x = startX; x < startX + width; x++) {
            for (int y = startY; y < startY + height; y++) {
                // Reads the original bitmap one pixel at a time; alpha is ignored and the result
                // is opaque.
                int pixel = bitmap.getPixel(x, y);
                totalR += Color.red(pixel);
                totalG += Color.green(pixel);
                totalB += Color.blue(pixel);
                pixelCount++;
            }
        }

        // Integer division truncates, e.g. two pixels with red 255 and 0 average to 127; a count
        // of zero only occurs for a zero or negative width or height.
        if (pixelCount > 0) {
            int avgR = (int) (totalR / pixelCount);
            int avgG = (int) (totalG / pixelCount);
            int avgB = (int) (totalB / pixelCount);
            return Color.rgb(avgR, avgG, avgB);
        }

        return Color.BLACK; // 默认颜色
    }


    /**
     * 计算自适应笔刷大小：以长边为基准，线性缩放
     *
     * @return 笔刷缩放系数
     */
    public final float computeBrushScale() {
        // Without a bitmap the brush keeps its base size.
        if (bitmap == null) return 1f;
        // Example: 4000×3000 gives 3.70, clamped to 3 for a 90-pixel brush; 720×480 gives 0.67, a
        // 20-pixel brush.
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // 以 1080 为基准，长边越大，笔刷成比例放大
        float scale = longSide / 1080f;
        // 限定范围，避免过大或过小
        if (scale < 0.5f) scale = 0.5f;
        if (scale > 3f) scale = 3f;
        return scale;
    }

    /**
     * 统一的图片加载方法，支持多种URI格式
     *
     * @param imagePathOrUri 图片路径或URI
     * @return 成功加载的Bitmap，失败返回null
     */
    public final Bitmap loadBitmap(String imagePathOrUri) {
        // Tries four decoders in turn and returns the first non-null bitmap; each failure is
        // logged and falls through to the next. All decode at full size with default options.
        if (imagePathOrUri.isEmpty()) {
            return null;
        }

        // 方法1：直接处理content URI
        if (imagePathOrUri.startsWith("content://")) {
            try {
                Uri uri = Uri.parse(imagePathOrUri);
                // try-with-resources closes the stream; decodeStream returns null for data it
                // cannot decode, which falls through.
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    if (inputStream != null) {
                        Bitmap result = BitmapFactory.decodeStream(inputStream);
                        if (result != null) {
                            Log.d("WeldeFen", "Content URI加载成功");
                            return result;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("WeldeFen", "Content URI加载失败: " + e.getMessage());
            }
        }

        // 方法2：直接处理文件路径
        if (DecimalMath.fileExists(imagePathOrUri)) {
            Bitmap result = BitmapFactory.decodeFile(imagePathOrUri);
            if (result != null) {
                Log.d("WeldeFen", "文件路径加载成功");
                return result;
            }
        }

        // 方法3：尝试处理file URI
        try {
            Uri uri = Uri.parse(imagePathOrUri);
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                String filePath = uri.getPath();
                if (filePath != null) {
                    Bitmap result = BitmapFactory.decodeFile(filePath);
                    if (result != null) {
                        Log.d("WeldeFen", "文件URI加载成功");
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("WeldeFen", "URI解析失败: " + e.getMessage());
        }

        // 方法4：使用UriUtils转换
        try {
            // Last resort: whatever Uri CountFormatter.toUri produces from the string is opened
            // through the content resolver.
            Uri convertedUri = CountFormatter.toUri(self, imagePathOrUri);
            if (convertedUri != null) {
                try (InputStream inputStream = getContentResolver().openInputStream(convertedUri)) {
                    if (inputStream != null) {
                        Bitmap result = BitmapFactory.decodeStream(inputStream);
                        if (result != null) {
                            Log.d("WeldeFen", "UriUtils转换后加载成功");
                            return result;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("WeldeFen", "UriUtils转换失败: " + e.getMessage());
        }

        Log.e("WeldeFen", "所有图片加载方法都失败了");
        return null;
    }

    /**
     * Saves the edited copy, not the original, as JPEG into the album subfolder; the name embeds
     * the local time as yyyyMMdd_HHmmss.
     */
    public final void saveMosaic() {
        try {
            // 生成文件名
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String fileName = "Mosaic_" + timeStamp + ".jpg";

            // 保存到相册
            boolean success = BitmapUtils.saveImageToAlbum(
                    self,
                    mosaicBitmap,
                    fileName,
                    Bitmap.CompressFormat.JPEG,
                    "奇妙工具箱/处理的图片"
            );

            // Success shows a dialog posted to the main thread; a false return or any exception
            // only shows a toast.
            if (success) {
                // 显示保存成功对话框
                DialogManager.getInstance().showAlertOnMainThread(
                        new FavorSyncManager(19),
                        this,
                        "保存成功",
                        "图片已保存到相册了",
                        "确定",
                        "",
                        "",
                        false);
            } else {
                AppUtils.showFadingToast(self, "保存失败，请检查权限设置");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showFadingToast(self, "保存失败: " + e.getMessage());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before anything below touches binding
        // views.
        binding = FabToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 注册Activity结果回调
        imagePicker = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ActivityResultHandler(this, 9)
        );


        // 设置状态栏颜色
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // -0x1000000 is 0xFF000000, opaque black, used for both bars.
        immersionBar.getBarParams().navigationBarColor = -0x1000000;
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.getBarParams().statusBarColor = -0x1000000;
        immersionBar.navigationBarDarkIcon(true, 0.2f);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        // 获取传入的图片路径
        String imagePath = getIntent().getStringExtra("image_path");

        // 调试信息
        if (imagePath != null && !imagePath.isEmpty()) {
            Log.d("WeldeFen", "图片路径: " + imagePath);
            Log.d("WeldeFen", "是否为content URI: " + imagePath.startsWith("content://"));

            // 尝试获取文件信息
            if (imagePath.startsWith("content://")) {

                try {
                    Uri uri = Uri.parse(imagePath);
                    // 尝试获取文件名和大小
                    String[] projection = {DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_SIZE};
                    try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            String displayName = cursor.getString(cursor.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                            long size = cursor.getLong(cursor.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_SIZE));
                            Log.d("WeldeFen", "Content URI信息 - 文件名: " + displayName + ", 大小: " + size + " bytes");
                        } else {
                            Log.d("WeldeFen", "Content URI查询失败，无法获取文件信息");
                        }
                    }
                } catch (Exception e) {
                    Log.d("WeldeFen", "Content URI查询异常: " + e.getMessage());
                }
            } else {
                File file = new File(imagePath);
                Log.d("WeldeFen", "文件存在: " + file.exists());
                if (file.exists()) {
                    Log.d("WeldeFen", "文件大小: " + file.length() + " bytes");
                    Log.d("WeldeFen", "文件可读: " + file.canRead());
                }
            }
        }

        // A missing or empty extra ends the screen before any decoding.
        if (imagePath == null || imagePath.isEmpty()) {
            AppUtils.showFadingToast(self, "图片路径无效");
            finish();
            return;
        }

        // 尝试不同的方法来读取图片
        // 方法1: 检查URI格式
        try {
            Uri uri = Uri.parse(imagePath);
            Log.d("WeldeFen", "URI scheme: " + uri.getScheme());
            Log.d("WeldeFen", "URI path: " + uri.getPath());
        } catch (Exception e) {
            Log.d("WeldeFen", "URI解析失败: " + e.getMessage());
        }

        // 方法2: 使用UriUtils转换
        try {
            Uri convertedUri = CountFormatter.toUri(self, imagePath);
            Log.d("WeldeFen", "UriUtils转换结果: " + (convertedUri != null ? convertedUri.toString() : "null"));
        } catch (Exception e) {
            Log.d("WeldeFen", "UriUtils转换失败: " + e.getMessage());
        }

        // 检查路径有效性
        if (!imagePath.startsWith("content://") && !DecimalMath.fileExists(imagePath)) {
            AppUtils.showFadingToast(self, "图片文件不存在: " + imagePath);
            finish();
            return;
        }

        try {
            // 加载图片
            bitmap = loadBitmap(imagePath);

            // A bounds-only decode separates a readable header that failed full decoding (positive
            // outWidth and outHeight) from an unsupported or damaged file.
            if (bitmap == null) {
                // 检查图片文件类型
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                if (imagePath.startsWith("content://")) {
                    try (InputStream boundsStream = getContentResolver().openInputStream(Uri.parse(imagePath))) {
                        if (boundsStream != null) {
                            BitmapFactory.decodeStream(boundsStream, null, options);
                        }
                    } catch (Exception boundsError) {
                        Log.d("WeldeFen", "Content URI尺寸读取失败: " + boundsError.getMessage());
                    }
                } else {
                    BitmapFactory.decodeFile(imagePath, options);
                }

                String errorMsg;
                if (options.outWidth > 0 && options.outHeight > 0) {
                    errorMsg = "图片解析失败，尺寸: " + options.outWidth + "x" + options.outHeight;
                } else {
                    errorMsg = "图片格式不支持或文件损坏";
                }
                AppUtils.showFadingToast(self, errorMsg);
                finish();
                return;
            }

            // 基于长边的自适应笔刷大小
            brushSize = computeBrushScale() * 30f;

            // 创建马赛克位图
            mosaicBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            canvas = new Canvas(mosaicBitmap);

            // 初始化画笔
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(highlightColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(brushSize);
            // Sets alpha 100 again, the same value already in highlightColor.
            paint.setAlpha(100); // 设置透明度
            paint.setDither(true); // 启用抖动

            // 初始化马赛克画笔
            blockPaint = new Paint();
            blockPaint.setAntiAlias(false); // 关闭抗锯齿
            // 设置图片显示
            binding.imageView.setImageBitmap(mosaicBitmap);
            binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            binding.imageView.setAdjustViewBounds(true);

            // 初始化撤销栈，保存原始图片状态
            if (mosaicBitmap != null) {
                // A separate copy, so later drawing on mosaicBitmap leaves this baseline intact.
                undoStack.push(mosaicBitmap.copy(Bitmap.Config.ARGB_8888, true));
            }
            // 设置触摸事件处理
            binding.imageView.setOnTouchListener(new TouchHandler(WeldeFenActivity.this, 3));

            setSupportActionBar(binding.toolbar);
            binding.toolbar.setNavigationOnClickListener(new WeldeFenClickListener(this, RESULT_NONE));
            binding.toolbar.setTitleTextColor(0xFFFFFFFF);
            binding.toolbar.setNavigationIcon(R.drawable.icon_back);
            // Must follow the baseline push so the first updateButtonStates sees a non-empty
            // undoStack and enables fab5.
            bindClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showFadingToast(self, "加载图片失败: " + e.getMessage());
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 清理位图资源
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (mosaicBitmap != null && !mosaicBitmap.isRecycled()) {
            mosaicBitmap.recycle();
        }

        // 清理撤销栈和重做栈中的位图
        for (Bitmap bitmap : undoStack) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        for (Bitmap bitmap : redoStack) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        undoStack.clear();
        redoStack.clear();

        binding = null;
    }

    public final void bindClickListeners() {
        // 设置点击监听器
        binding.fab1.setOnClickListener(new WeldeFenClickListener(this, 3));
        binding.fab2.setOnClickListener(new WeldeFenClickListener(this, 4));
        binding.fab3.setOnClickListener(new WeldeFenClickListener(this, 5));
        binding.fab4.setOnClickListener(new WeldeFenClickListener(this, 2));
        binding.fab5.setOnClickListener(new WeldeFenClickListener(this, 1));
        // 初始化按钮状态
        updateButtonStates();
    }

    /**
     * 更新按钮状态
     */
    public final void updateButtonStates() {
        // Enabled state is a snapshot of the stacks, so this must run again after every push or
        // pop to keep the buttons in step.
        binding.fab5.setEnabled(!undoStack.isEmpty());
        binding.fab4.setEnabled(!redoStack.isEmpty());

        // 根据按钮状态调整透明度
        binding.fab5.setAlpha(undoStack.isEmpty() ? 0.5f : 1.0f);
        binding.fab4.setAlpha(redoStack.isEmpty() ? 0.5f : 1.0f);
    }


}
