/*
 * Draws a tiled watermark, either repeated text or a repeated image, over a source bitmap and
 * saves the result to the gallery. onCreate requires each listed view, builds the binding and
 * hands off to setupViews. setupViews registers the permission launcher, hides two views, attaches
 * click listeners, and seeds four sliders from opacity, rotation, textSize and spacing before
 * adding their change listeners and a text watcher. scheduleRefresh debounces redraws through the
 * main-thread handler, and renderWatermark paints sourceBitmap plus tiles into previewBitmap and
 * shows it. saveImage writes resultBitmap, and onDestroy cancels a pending refresh and recycles
 * all four bitmap fields.
 */
package com.elderex.toolbox.functions.watermark;

import app.adapter.ActionHandler;

import app.binding.HeartRateBinding;

import app.ThemedActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.permission.PermissionChecker;

import app.dispatch9.TaskRunnable;

import listeners.SliderChangeListener;

import listeners.WatermarkClickListener;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.handlers2.MultiClickListener;

import app.textwatch.TextChangeListener;

import app.image.DialogBuilder;

import app.image.BitmapUtils;

import app.util.AppUtils;

import com.elderex.toolbox.R;

import views.ViewFinder;

public class WatermarkActivity extends ThemedActivity {
    public static final int STATE_DEFAULT;

    public HeartRateBinding binding;
    /**
     * The picked image; renderWatermark does nothing while it is null.
     */
    public Bitmap sourceBitmap;
    /**
     * After a render this is the same object as previewBitmap, not a copy.
     */
    public Bitmap resultBitmap;
    /**
     * Mapped linearly to paint alpha: 50 gives 127, 100 gives 255.
     */
    public float opacity = 50.0F; // 默认不透明度50%
    /**
     * Degrees, applied clockwise to each tile.
     */
    public float rotation = 30.0F; // 默认旋转角度30度
    /**
     * For image tiles it is a percentage of the source width; for text it multiplies 14 dp by
     * textSize / 50. So 70 means 70% of the width, or 1.4 × 14 dp.
     */
    public float textSize = 70.0F; // 默认文字大小70%
    /**
     * Pixels added between tiles in both directions.
     */
    public float spacing = 77.0F; // 默认间距77
    /**
     * Registered in setupViews during onCreate; saveImage launches it for WRITE_EXTERNAL_STORAGE.
     */
    public ActivityResultLauncher permissionLauncher;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The pending refresh, kept so that scheduleRefresh and onDestroy can remove it before it
     * runs.
     */
    public TaskRunnable refreshRunnable;
    /**
     * Chooses the branch in renderWatermark: true draws watermarkBitmap, false draws the typed
     * text.
     */
    public boolean useImage = false; // 是否使用图片水印
    public Bitmap watermarkBitmap; // 水印图片
    /**
     * Drawing target, reused across renders when it is still live and its size matches
     * sourceBitmap.
     */
    public Bitmap previewBitmap; // 预览图片

    static {
        STATE_DEFAULT = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558712, null, false);
        // 依次查找必需的视图，缺失时抛出异常
        int missingId = 2131361941;
        // missingId follows each lookup so the exception below names the first absent view. The
        // ConstraintLayouts, AppBarLayout, TextInputLayout and TextViews are only checked for
        // presence and are not kept.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131361941) != null) {
            missingId = 2131361955;
            if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
                missingId = 2131362086;
                MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362086);
                if (firstButton != null) {
                    missingId = 2131362089;
                    MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362089);
                    if (secondButton != null) {
                        missingId = 2131362101;
                        MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362101);
                        if (thirdButton != null) {
                            missingId = 2131362167;
                            if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131362167) != null) {
                                missingId = 2131362733;
                                TextInputEditText textInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362733);
                                if (textInput != null) {
                                    missingId = 2131363369;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363369) != null) {
                                        missingId = 2131363544;
                                        if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363544) != null) {
                                            missingId = 2131363667;
                                            FrameLayout imageContainer = (FrameLayout) ViewFinder.findChildViewById(view, 2131363667);
                                            if (imageContainer != null) {
                                                missingId = 2131363668;
                                                ImageView previewImage = (ImageView) ViewFinder.findChildViewById(view, 2131363668);
                                                if (previewImage != null) {
                                                    missingId = 2131364173;
                                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131364173) != null) {
                                                        missingId = 2131364183;
                                                        Slider firstSlider = (Slider) ViewFinder.findChildViewById(view, 2131364183);
                                                        if (firstSlider != null) {
                                                            missingId = 2131364184;
                                                            Slider secondSlider = (Slider) ViewFinder.findChildViewById(view, 2131364184);
                                                            if (secondSlider != null) {
                                                                missingId = 2131364185;
                                                                Slider thirdSlider = (Slider) ViewFinder.findChildViewById(view, 2131364185);
                                                                if (thirdSlider != null) {
                                                                    missingId = 2131364186;
                                                                    Slider fourthSlider = (Slider) ViewFinder.findChildViewById(view, 2131364186);
                                                                    if (fourthSlider != null) {
                                                                        missingId = 2131364324;
                                                                        if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364324) != null) {
                                                                            missingId = 2131364469;
                                                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                                                            if (toolbar != null) {
                                                                                missingId = 2131364517;
                                                                                if ((TextView) ViewFinder.findChildViewById(view, 2131364517) != null) {
                                                                                    missingId = 2131364566;
                                                                                    if ((TextView) ViewFinder.findChildViewById(view, 2131364566) != null) {
                                                                                        missingId = 2131364579;
                                                                                        if ((TextView) ViewFinder.findChildViewById(view, 2131364579) != null) {
                                                                                            missingId = 2131364589;
                                                                                            if ((TextView) ViewFinder.findChildViewById(view, 2131364589) != null) {
                                                                                                // Reached only when every lookup succeeded; the
                                                                                                // inflated root must be a CoordinatorLayout.
                                                                                                CoordinatorLayout root = (CoordinatorLayout) view;
                                                                                                binding = new HeartRateBinding(root, firstButton, secondButton, thirdButton,
                                                                                                        textInput, imageContainer, previewImage, firstSlider, secondSlider,
                                                                                                        thirdSlider, fourthSlider, toolbar);
                                                                                                setContentView(root);
                                                                                                // Runs after setContentView because it looks up
                                                                                                // views through the activity's own findViewById.
                                                                                                setupViews();
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 初始化控件与监听器
     */
    private void setupViews() {
        Log.d("WatermarkActivity", "onCreate: 初始不透明度值为 " + opacity);

        // 初始化ActivityResultLauncher
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MultiClickListener(this, 5));

        // The layout is shared with 图片盲水印: its container and toolbar do nothing on this screen.
        findViewById(R.id.blindWatermarkViews).setVisibility(View.GONE);
        findViewById(R.id.toolbar).setVisibility(View.GONE);

        // 返回按钮
        ((Toolbar) binding.dateText).setNavigationOnClickListener(new WatermarkClickListener(this, 0));

        ((MaterialButton) binding.appBar).setOnClickListener(new WatermarkClickListener(this, 1));

        ((MaterialButton) binding.collapsingToolbar).setOnClickListener(new WatermarkClickListener(this, 2));

        ((MaterialButton) binding.previewView).setOnClickListener(new WatermarkClickListener(this, 3));

        ((FrameLayout) binding.rootView).setOnClickListener(new WatermarkClickListener(this, 4));

        // 设置不透明度滑块初始值
        ((Slider) binding.titleText).setValue(opacity);

        // 设置旋转角度滑块初始值
        ((Slider) binding.subtitleText).setValue(rotation);

        // 设置文字大小滑块初始值
        ((Slider) binding.heartRateText).setValue(textSize);

        // 设置间距滑块初始值
        ((Slider) binding.statusText).setValue(spacing);

        // 不透明度滑块变化监听器
        ((Slider) binding.titleText).addOnChangeListener(new SliderChangeListener(this, 1));

        // 旋转角度滑块变化监听器
        ((Slider) binding.subtitleText).addOnChangeListener(new SliderChangeListener(this, 2));

        // 文字大小滑块变化监听器
        ((Slider) binding.heartRateText).addOnChangeListener(new SliderChangeListener(this, 3));

        // 间距滑块变化监听器
        ((Slider) binding.statusText).addOnChangeListener(new SliderChangeListener(this, 0));

        // 文字输入监听器
        ((TextInputEditText) binding.chart).addTextChangedListener(new TextChangeListener(this, 2));

        Log.d("WatermarkActivity", "初始化完成，默认不透明度: " + opacity + "%");
    }

    /**
     * 延迟刷新水印效果
     */
    public final void scheduleRefresh() {
        // Debounce: each call drops the pending runnable and posts a fresh one. A burst of changes
        // 50 ms apart therefore yields a single TaskRunnable run, 200 ms after the last change.
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        refreshRunnable = new TaskRunnable(this, 11);
        handler.postDelayed(refreshRunnable, 200); // 延迟200ms刷新
    }

    /**
     * 渲染水印效果
     */
    public final void renderWatermark() {
        // With no source image, nothing is drawn and the preview keeps its current bitmap.
        if (sourceBitmap == null) return;

        // 回收之前的结果图片
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }

        // 检查和重用预览图片，避免不必要的内存分配
        if (previewBitmap == null ||
                previewBitmap.getWidth() != sourceBitmap.getWidth() ||
                previewBitmap.getHeight() != sourceBitmap.getHeight() ||
                previewBitmap.isRecycled()) {

            // 如果旧预览图存在但不可重用，则回收它
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                previewBitmap.recycle();
            }

            // 创建新预览图
            previewBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        // The canvas draws straight into previewBitmap, and the source is copied first so the
        // tiles land on top of it.
        Canvas canvas = new Canvas(previewBitmap);

        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        // 获取文字内容
        String watermarkText = ((TextInputEditText) binding.chart).getText().toString();

        // 根据不透明度计算透明度值
        // 数值越大越不透明
        int alpha = (int) (opacity / 100.0f * 255);
        // Example: opacity 50 gives 50 / 100 × 255 = 127.5, truncated to 127; 0 gives fully
        // transparent tiles.
        Log.d("WatermarkActivity", "当前不透明度: " + opacity + "%, alpha值: " + alpha);

        // Image tiles need useImage and a live watermarkBitmap, and text tiles need non-empty text
        // with useImage false. In every other case only the plain copy of the source is shown.
        if (watermarkBitmap != null && useImage && !watermarkBitmap.isRecycled()) {
            // 绘制图片水印
            float scaleFactor = textSize / 100.0f; // 基于滑块值计算缩放比例
            // The width is textSize percent of the source width, and the height keeps the
            // watermark's aspect ratio. A 400×200 watermark on a 1000-wide source with textSize 70
            // becomes 700×350.
            int watermarkWidth = (int) (sourceBitmap.getWidth() * scaleFactor);
            int watermarkHeight = (int) ((float) watermarkBitmap.getHeight() / watermarkBitmap.getWidth() * watermarkWidth);

            Matrix matrix = new Matrix();
            // In that example both scale factors are 700 / 400 = 350 / 200 = 1.75, so the scaled
            // image is exactly watermarkWidth × watermarkHeight.
            matrix.postScale((float) watermarkWidth / watermarkBitmap.getWidth(),
                    (float) watermarkHeight / watermarkBitmap.getHeight());

            // 创建共用的Paint对象
            Paint paint = new Paint();
            paint.setAlpha(alpha);

            // 计算水印瓦片布局
            int watermarkCountX = (int) Math.ceil(sourceBitmap.getWidth() / (watermarkWidth + spacing));
            // Counts are ceil(size / (tile + spacing)). With a 1000×1500 source, 700×350 tiles and
            // spacing 77, X = ceil(1000 / 777) = 2 and Y = ceil(1500 / 427) = 4.
            int watermarkCountY = (int) Math.ceil(sourceBitmap.getHeight() / (watermarkHeight + spacing));

            // 限制最大平铺数量
            final int MAX_COUNT = 20;
            // Capped at 20 per axis, so at most 400 image draws per render.
            watermarkCountX = Math.min(watermarkCountX, MAX_COUNT);
            watermarkCountY = Math.min(watermarkCountY, MAX_COUNT);

            // 重复绘制水印，使用平铺方式
            for (int row = 0; row < watermarkCountY; row++) {
                for (int col = 0; col < watermarkCountX; col++) {
                    // 计算水印位置
                    int x = (int) (col * (watermarkWidth + spacing));
                    // Tile origins step by tile size plus spacing: in the example, columns start
                    // at x = 0 and 777, and rows at y = 0, 427, 854 and 1281.
                    int y = (int) (row * (watermarkHeight + spacing));

                    // 确保位置在合理范围内
                    if (x > sourceBitmap.getWidth() || y > sourceBitmap.getHeight()) {
                        // A tile that starts inside the image but reaches past its edge is still
                        // drawn and is clipped by the canvas.
                        continue;
                    }

                    // 先绕水印中心旋转，再平移到目标位置
                    Matrix rotateMatrix = new Matrix(matrix);
                    // The matrix applies scale, then rotation about the scaled tile's centre, then
                    // translation, so each tile turns in place before moving to (x, y).
                    rotateMatrix.postRotate(rotation, watermarkWidth / 2.0f, watermarkHeight / 2.0f);
                    rotateMatrix.postTranslate(x, y);

                    // 绘制水印
                    canvas.drawBitmap(watermarkBitmap, rotateMatrix, paint);
                }
            }
        } else if (!TextUtils.isEmpty(watermarkText) && !useImage) {
            // 绘制文字水印
            Paint paint = new Paint();
            // White text whose alpha comes from the opacity setting.
            paint.setARGB(alpha, 255, 255, 255); // 白色文字，带透明度
            float baseTextSize = getResources().getDisplayMetrics().density * 14; // 默认14dp
            // On a density-3 screen the base is 42 px, and textSize 70 gives 42 × 70 / 50 = 58.8
            // px; textSize 50 gives exactly 14 dp.
            paint.setTextSize(baseTextSize * (textSize / 50.0f)); // 根据textSize调整
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);

            // 测量文字尺寸
            Rect textBounds = new Rect();
            // getTextBounds measures the glyphs' ink box; its height also serves as the baseline
            // offset below.
            paint.getTextBounds(watermarkText, 0, watermarkText.length(), textBounds);
            float textWidth = textBounds.width();
            float textHeight = textBounds.height();

            // 计算水印瓦片布局
            int watermarkCountX = (int) Math.ceil(sourceBitmap.getWidth() / (textWidth + spacing));
            // Same ceil rule as the image branch: a 1080-wide source with 300 px text and spacing
            // 77 gives ceil(1080 / 377) = 3 columns.
            int watermarkCountY = (int) Math.ceil(sourceBitmap.getHeight() / (textHeight + spacing));

            // 限制最大平铺数量
            final int MAX_COUNT = 30;
            // Text tiles are capped at 30 per axis, so at most 900 drawText calls.
            watermarkCountX = Math.min(watermarkCountX, MAX_COUNT);
            watermarkCountY = Math.min(watermarkCountY, MAX_COUNT);

            // 重复绘制文字水印
            for (int row = 0; row < watermarkCountY; row++) {
                for (int col = 0; col < watermarkCountX; col++) {
                    // 计算水印位置
                    float x = col * (textWidth + spacing);
                    // drawText places y on the baseline, so adding textHeight keeps the first
                    // row's glyphs inside the top edge rather than above it.
                    float y = row * (textHeight + spacing) + textHeight;

                    // 确保位置在合理范围内
                    if (x > sourceBitmap.getWidth() || y > sourceBitmap.getHeight()) {
                        continue;
                    }

                    // 直接对画布应用变换
                    canvas.save();
                    // save/restore isolates each tile's translate and rotate, so transforms do not
                    // build up across the loop.
                    canvas.translate(x, y);
                    // Rotation pivots on the start of the text's baseline, whereas the image
                    // branch pivots on the tile's centre.
                    canvas.rotate(rotation, 0, 0);
                    canvas.drawText(watermarkText, 0, 0, paint);
                    canvas.restore();
                }
            }
        }

        // resultBitmap now refers to previewBitmap itself; recycling either releases both, which
        // is why each later recycle tests isRecycled first.
        resultBitmap = previewBitmap;
        ((ImageView) binding.toolbar).setImageBitmap(resultBitmap);
    }

    /**
     * 回收所有Bitmap资源
     */
    public final void recycleBitmaps() {
        // Since resultBitmap and previewBitmap normally share one object, the previewBitmap step
        // usually finds it already recycled and skips it. watermarkBitmap is left alone here.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }

        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }


    /**
     * 保存图片到相册
     */
    public final void saveImage() {
        // resultBitmap stays null until a render has produced a result.
        if (resultBitmap == null) {
            AppUtils.showFadingToast(self, "请先添加水印");
            return;
        }

        // 检查存储权限
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // Android 10及以下需要存储权限
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 请求存储权限
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Nothing is saved on this path; the MultiClickListener registered with the
                // launcher receives the user's answer. On Android 11 and later this check is
                // skipped entirely.
                return;
            }
        }

        // 使用BitmapUtils保存图片
        String fileName = String.format("watermark_%d.jpg", System.currentTimeMillis());
        // The millisecond timestamp in the name gives repeated saves distinct file names unless
        // two happen within the same millisecond.
        boolean saved = BitmapUtils.saveImageToGallery(self, resultBitmap, fileName);
        if (saved) {
            AppUtils.showFadingToast(self, "图片已保存到相册");
        } else {
            AppUtils.showFadingToast(self, "图片保存失败");
        }
    }

    /**
     * 显示选择对话框
     */
    public final void showSelectionDialog(int type) {
        // 创建一个简单的选择对话框
        DialogBuilder builder = new DialogBuilder(this);
        // The chooser allows a single item; the caller's type is passed unchanged to the
        // ActionHandler, while the dialog itself always uses type 0.
        builder.mode = 1;
        builder.type = 0;
        builder.setMaxCount(1);
        builder.listener = new ActionHandler(type, 15, this);
        builder.build().show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理Handler和Runnable
        if (handler != null && refreshRunnable != null) {
            // Removing the pending refresh keeps it from running after the activity is destroyed.
            handler.removeCallbacks(refreshRunnable);
        }

        // 回收所有Bitmap资源
        recycleBitmaps();

        // watermarkBitmap is released separately because recycleBitmaps does not touch it.
        if (watermarkBitmap != null && !watermarkBitmap.isRecycled()) {
            watermarkBitmap.recycle();
            watermarkBitmap = null;
        }
    }

}
