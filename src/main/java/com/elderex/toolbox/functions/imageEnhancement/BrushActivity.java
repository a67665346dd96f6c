/*
 * Loads the image named by the "image_path" extra and builds two same-sized layers: a black mask
 * and an editable copy of the image shown in the ImageView. It also prepares a translucent
 * round-stroke paint whose width scales with the image size. Touches go to TouchHandler, and
 * toolbar navigation and the five fabs go to BrushClickListener. Both receive this activity, so
 * they share its public bitmaps, canvases, paint, path and stacks. Undo history keeps paired
 * copies of the display and mask layers, and fab5 and fab4 are enabled from the display undo and
 * redo stacks. onDestroy recycles every live and stacked bitmap.
 */
package com.elderex.toolbox.functions.imageEnhancement;

import app.dispatch8.BrushClickListener;
import app.ThemedActivity;
import app.binding.FabToolbarBinding;
import app.gesture.TouchHandler;
import app.util.AppUtils;
import views.ViewFinder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

public class BrushActivity extends ThemedActivity {
    public static final int MODE_NONE = 0;
    public static final int RESULT_NONE = 0;
    public FabToolbarBinding binding;
    public Bitmap originalBitmap; // 原始图片
    public float brushSize; // 笔刷宽度
    public Bitmap displayBitmap; // 显示图层 (原图+预览遮罩)
    public Bitmap maskBitmap; // 黑底蒙版
    public String maskFilePath;

    // 画笔
    public Paint paint;
    public float lastX;

    public float lastY;

    // Canvas for 黑底蒙版
    public Canvas maskCanvas;

    // Canvas for 显示层
    public Canvas displayCanvas;

    public Path currentPath;

    public String displayFilePath;

    public final ArrayList points = new ArrayList<>();

    // === 撤销/重做状态栈 ===
    public final Stack<Bitmap> displayUndoStack = new Stack<>();
    /**
     * Each undo push adds to both the display and mask stacks, so their depths stay equal. In the
     * shown code the redo stacks are only read by updateButtonStates and emptied in onDestroy.
     */
    public final Stack<Bitmap> displayRedoStack = new Stack<>();
    public final Stack<Bitmap> maskRedoStack = new Stack<>();
    public final Stack<Bitmap> maskUndoStack = new Stack<>();

    /**
     * Alpha 50 of 255. onCreate sets this colour on the paint and then overrides its alpha with
     * 80, so only the RGB part of this value reaches the strokes.
     */
    public final int previewColor = Color.argb(50, 135, 206, 250); // 天空蓝预览色
    public static final int DEFAULT_TYPE = 0;

    /**
     * Inverts the ImageView's image matrix to turn a view touch point back into bitmap pixels. For
     * example, with FIT_CENTER showing a 2000-px-wide image at 1000 px with no offset, the matrix
     * scales by 0.5, so a touch at x=400 maps to x=800. Returns null when there is no drawable or
     * the point falls outside the image.
     */
    public static float[] mapTouchToBitmap(BrushActivity brushActivity, float x, float y) {
        ImageView imageView = brushActivity.binding.imageView;
        if (imageView.getDrawable() == null) return null;

        Matrix matrix = new Matrix();
        imageView.getImageMatrix().invert(matrix);

        float[] point = {x, y};
        matrix.mapPoints(point);

        // Check bounds
        if (point[0] < 0 || point[1] < 0 || point[0] >= brushActivity.originalBitmap.getWidth() || point[1] >= brushActivity.originalBitmap.getHeight()) {
            return null;
        }
        return point;


    }

    /**
     * Takes the longer side divided by 1080, clamped to [0.5, 3]. A 4000x3000 image gives 3.70,
     * clamped to 3.0. A 1080x720 image gives 1.0. A 400x300 image gives 0.37, raised to 0.5. It
     * returns 1 when no image is loaded.
     */
    public final float getBrushScale() {
        if (originalBitmap == null) return 1.0f;
        int max = Math.max(originalBitmap.getWidth(), originalBitmap.getHeight());
        float scale = max / 1080.0f;
        if (scale < 0.5f) scale = 0.5f;
        if (scale > 3.0f) scale = 3.0f;
        return scale;
    }

    /**
     * Pushes mutable ARGB_8888 copies, so later drawing on the live layers cannot alter saved
     * states. If either layer is null, neither is pushed, which keeps the two stacks in step. It
     * does not touch the redo stacks or the button states.
     */
    public final void pushUndoState() {
        if (displayBitmap != null && maskBitmap != null) {
            displayUndoStack.push(displayBitmap.copy(Bitmap.Config.ARGB_8888, true));
            maskUndoStack.push(maskBitmap.copy(Bitmap.Config.ARGB_8888, true));
        }
    }

    /**
     * fab5 and fab4, which updateButtonStates gates on the undo and redo stacks, get codes 1 and
     * 2. The final call makes the buttons reflect the state pushed in onCreate.
     */
    public final void setupButtons() {
        BrushClickListener brushClickListener = new BrushClickListener(this, 1);
        binding.fab5.setOnClickListener(brushClickListener);
        BrushClickListener brushClickListener2 = new BrushClickListener(this, 2);
        binding.fab4.setOnClickListener(brushClickListener2);
        BrushClickListener brushClickListener3 = new BrushClickListener(this, 3);
        binding.fab1.setOnClickListener(brushClickListener3);
        BrushClickListener brushClickListener4 = new BrushClickListener(this, 4);
        binding.fab2.setOnClickListener(brushClickListener4);
        BrushClickListener brushClickListener5 = new BrushClickListener(this, 5);
        binding.fab3.setOnClickListener(brushClickListener5);
        updateButtonStates();
    }

    /**
     * Disables and half-fades each history button while its stack is empty. Because onCreate
     * pushes an initial state before setupButtons runs, fab5 starts enabled.
     */
    public final void updateButtonStates() {
        View view = binding.fab5;
        view.setEnabled(!displayUndoStack.isEmpty());

        binding.fab4.setEnabled(!displayRedoStack.isEmpty());

        binding.fab5.setAlpha(displayUndoStack.isEmpty() ? 0.5f : 1.0f);
        binding.fab4.setAlpha(displayRedoStack.isEmpty() ? 0.5f : 1.0f);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定布局中的视图，缺少必需视图时抛出异常
        View view = getLayoutInflater().inflate(2131558461, null, false);
        FabToolbarBinding inflatedBinding = null;
        // missingId always holds the ID currently being looked up, so the exception below names
        // the first required view that is absent.
        int missingId = 2131362024;
        // This container is only checked for presence; it is not passed to the binding.
        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362024) != null) {
            missingId = 2131362808;
            FloatingActionButton fab1 = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362808);
            if (fab1 != null) {
                missingId = 2131362809;
                FloatingActionButton fab2 = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362809);
                if (fab2 != null) {
                    missingId = 2131362810;
                    FloatingActionButton fab3 = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362810);
                    if (fab3 != null) {
                        missingId = 2131362811;
                        FloatingActionButton fab4 = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362811);
                        if (fab4 != null) {
                            missingId = 2131362816;
                            FloatingActionButton fab5 = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362816);
                            if (fab5 != null) {
                                missingId = 2131363024;
                                ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131363024);
                                if (imageView != null) {
                                    missingId = 2131364469;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                    if (toolbar != null) {
                                        inflatedBinding = new FabToolbarBinding((ConstraintLayout) view, fab1, fab2, fab3, fab4, fab5, imageView, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflatedBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflatedBinding;
        setContentView(view);

        // 1. 清理临时文件

        File tempDir = getExternalFilesDir("temp");
        // Deletes leftover "mask_" and "display_" files in the app's "temp" directory and leaves
        // other files alone. Failed deletions are ignored.
        if (tempDir != null && tempDir.exists()) {
            File[] files = tempDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().startsWith("mask_") || file.getName().startsWith("display_")) {
                        // 清理旧文件
                        file.delete();
                    }
                }
            }
        }

        // 2. 沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The settings take effect only at init(), so every setter must come before it.
        immersionBar.getBarParams().navigationBarColor = Color.BLACK;
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.getBarParams().statusBarColor = Color.BLACK;
        immersionBar.navigationBarDarkIcon(true, 0.2f);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        // 3. 获取图片路径

        String imagePath = getIntent().getStringExtra("image_path");
        // The early return stops onCreate before any bitmap, canvas or listener is set up.
        if (imagePath == null || imagePath.isEmpty()) {
            AppUtils.showFadingToast(self, "图片路径无效");
            finish();
            return;
        }

        try {
            // 4. 加载原始图
            originalBitmap = BitmapFactory.decodeFile(imagePath);
            if (originalBitmap == null) {
                AppUtils.showFadingToast(self, "无法解析图片");
                finish();
                return;
            }

            // Base width of 30 bitmap pixels times the clamped scale, for example 30 x 3.0 = 90
            // for a 4000x3000 image.
            brushSize = 30f * getBrushScale();

            // 5. 初始化位图与画布
            // 5.1 黑底蒙版
            int w = originalBitmap.getWidth();
            int h = originalBitmap.getHeight();
            // Same dimensions as the original, so one mapped point indexes the mask, display and
            // original alike.
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            // Fill black
            maskCanvas.drawColor(Color.BLACK);

            // 5.2 显示图层 (原图 + 预览遮罩)
            displayBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The copy is mutable so this canvas can draw previews onto it while originalBitmap
            // stays unchanged.
            displayCanvas = new Canvas(displayBitmap);

            // 6. 配置画笔
            paint = new Paint();
            // A stroke style with round joins and caps makes dragged segments meet without gaps or
            // corners.
            paint.setAntiAlias(true);
            paint.setColor(previewColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The width is in bitmap pixels because the canvases wrap the bitmaps, so on screen it
            // scales with the FIT_CENTER fit.
            paint.setStrokeWidth(brushSize);
            paint.setAlpha(80); // 预览透明度
            paint.setDither(true);


            // 7. 设置 ImageView
            binding.imageView.setImageBitmap(displayBitmap);
            // The image matrix that mapTouchToBitmap inverts comes from this scale type.
            binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            binding.imageView.setAdjustViewBounds(true);

            // Push initial state
            pushUndoState();

            // The touch handler is attached only after the bitmaps, canvases and paint exist.
            binding.imageView.setOnTouchListener(new TouchHandler(this, 4));

            // 9. 工具栏
            setSupportActionBar(binding.toolbar);
            binding.toolbar.setNavigationOnClickListener(new BrushClickListener(this, 0));
            binding.toolbar.setTitleTextColor(Color.WHITE);
            binding.toolbar.setNavigationIcon(R.drawable.rounded_arrow_back_24);

            setupButtons();

        } catch (Exception e) {
            // Any exception raised while building the layers or views shows its message and
            // finishes the activity.
            e.printStackTrace();
            AppUtils.showFadingToast(self, "加载图片失败: " + e.getMessage());
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each bitmap is checked with isRecycled before recycling to avoid recycling it twice.
        // Stacked copies are recycled before the stacks are cleared, so their pixel memory is
        // released rather than just dropped.
        if (originalBitmap != null && !originalBitmap.isRecycled()) originalBitmap.recycle();
        if (maskBitmap != null && !maskBitmap.isRecycled()) maskBitmap.recycle();
        if (displayBitmap != null && !displayBitmap.isRecycled()) displayBitmap.recycle();

        for (Bitmap bitmap : displayUndoStack) if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        for (Bitmap bitmap : displayRedoStack) if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        for (Bitmap bitmap : maskUndoStack) if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        for (Bitmap bitmap : maskRedoStack) if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        displayUndoStack.clear();

        displayRedoStack.clear();
        maskUndoStack.clear();
        maskRedoStack.clear();
        binding = null;
    }


}
