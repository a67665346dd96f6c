/*
 * Lets the user pick an image, blur it at a strength from 0 to 100 set with a SeekBar, view the
 * result and save it to the gallery. onCreate inflates and checks eight views, wraps them in a
 * TypeDeserializer, and attaches listeners, including a SeekBarProgressListener on the SeekBar and
 * a permission launcher. applyBlur always starts from originalBitmap, puts its output in
 * blurredBitmap and shows it in the ImageView; saveImage then writes blurredBitmap out. Both
 * bitmaps are held by the activity and recycled in onDestroy.
 */
package com.elderex.toolbox.functions.gaussianblur;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ThemedActivity;
import app.adapter.ActionRunnable;
import app.blur.BitmapBlurUtil;
import app.blur.GaussianBlurClickListener;
import app.image.BitmapUtils;
import app.toolbox.listeners.SeekBarProgressListener;
import app.typeloader.TypeDeserializer;
import app.util.AppUtils;
import views.ViewFinder;
import androidx.activity.result.ActivityResultLauncher;
import util.ActivityCallback;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * 高斯模糊Activity
 * 实现图片选择、高斯模糊处理、保存功能
 */
public class GaussianBlurActivity extends ThemedActivity {
    /**
     * Sets the starting value of blurLevel and is also the selector 0 given to the toolbar
     * listener.
     */
    public static final int DEFAULT_BLUR = 0;  // 默认模糊等级

    /**
     * Holds the views under generic field names, as the casts in this class show: primary is the
     * SeekBar, tertiary the strength label, secondary the image container, holder the ImageView,
     * listing the save button and cache the toolbar.
     */
    public TypeDeserializer binding;
    public Bitmap originalBitmap;          // 原始图片
    public Bitmap blurredBitmap;           // 模糊后的图片
    /**
     * Registered in onCreate with the RequestPermission contract, so launch takes a permission
     * string; the result goes to ActivityCallback with selector 13.
     */
    public ActivityResultLauncher pickImageLauncher;
    public ActionRunnable saveLauncher;
    /**
     * onCreate sets the SeekBar maximum to 100, which keeps the level in 0 to 100; applyBlur maps
     * the level to a blur radius.
     */
    public int blurLevel = DEFAULT_BLUR;         // 模糊等级(0~100)
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 应用高斯模糊处理
     *
     */
    public final void applyBlur() {
        // With no source image there is nothing to blur, and the ImageView keeps what it already
        // shows.
        if (originalBitmap == null) return;
        try {

            // At level 0 the method makes a mutable copy instead of reusing originalBitmap, so in
            // this case the two fields hold separate Bitmaps and onDestroy can recycle each one on
            // its own.
            if(blurLevel==0){
                blurredBitmap=originalBitmap.copy(originalBitmap.getConfig(), true);
            }
            else{
                // Uses integer division. Level 50 gives 50*18/100 = 9, scaleRatio 11 and radius
                // 20-11 = 9; level 100 gives radius 18; levels 1 to 5 give 0, scaleRatio 20 and
                // radius 0. Math.max changes the result only from level 112 up, which the SeekBar
                // maximum of 100 does not produce.
                int scaleRatio=Math.max(1, 20 - blurLevel * 18 / 100);
                System.out.println("scaleRatio = " + scaleRatio);
                // 使用高斯模糊
                blurredBitmap = BitmapBlurUtil.blur(originalBitmap,(20-scaleRatio));

            }

            // 显示模糊后的图片
            ((ImageView) binding.holder).setImageBitmap(blurredBitmap);

        } catch (Exception e) {
            // The exception is printed and the ImageView keeps its previous image; if the copy or
            // blur call threw, blurredBitmap also keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * 保存模糊后的图片
     *
     */
    public final void saveImage() {
        // blurredBitmap stays null until applyBlur has produced a result, so this check stops a
        // save before an image has been picked and processed.
        if (blurredBitmap == null) {
            AppUtils.showFadingToast(self, "请先选择并处理图片");
            return;
        }

        // A millisecond timestamp keeps the names of successive saves distinct: "blur_", then the
        // current epoch milliseconds, then ".jpg".
        String displayName = "blur_" + System.currentTimeMillis() + ".jpg";
        BitmapUtils.saveToGallery(self, blurredBitmap, displayName);
        AppUtils.showFadingToast(self, "图片已保存到相册");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化视图绑定，缺少必需的视图时抛出异常
        View view = getLayoutInflater().inflate(2131558537, null, false);
        // missingId is set to each ID just before its lookup, so the throw below names the first
        // view that is missing; the first ID is checked only for presence.
        int missingId = 2131362017;
        if (ViewFinder.findChildViewById(view, 2131362017) != null) {
            missingId = 2131362018;
            SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(view, 2131362018);
            if (seekBar != null) {
                missingId = 2131362019;
                TextView blurValueText = (TextView) ViewFinder.findChildViewById(view, 2131362019);
                if (blurValueText != null) {
                    missingId = 2131363068;
                    FrameLayout imageContainer = (FrameLayout) ViewFinder.findChildViewById(view, 2131363068);
                    if (imageContainer != null) {
                        missingId = 2131363069;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131363069);
                        if (imageView != null) {
                            missingId = 2131363520;
                            TextView tipText = (TextView) ViewFinder.findChildViewById(view, 2131363520);
                            if (tipText != null) {
                                missingId = 2131364051;
                                ExtendedFloatingActionButton saveButton =
                                        (ExtendedFloatingActionButton) ViewFinder.findChildViewById(view, 2131364051);
                                if (saveButton != null) {
                                    missingId = 2131364469;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view,
                                            2131364469);
                                    if (toolbar != null) {
                                        // The root must be a ConstraintLayout, or this cast
                                        // throws.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new TypeDeserializer(root, seekBar, blurValueText, imageContainer,
                                                imageView, tipText, saveButton, toolbar);
                                        setContentView(root);

                                        // 注册权限请求
                                        pickImageLauncher = registerForActivityResult(
                                                new ActivityResultContracts.RequestPermission(),
                                                new ActivityCallback(this, 13));

                                        // 设置工具栏返回按钮点击事件
                                        ((MaterialToolbar) binding.cache).setNavigationOnClickListener(
                                                new GaussianBlurClickListener(this, DEFAULT_BLUR));

                                        // 设置保存按钮点击事件
                                        ((ExtendedFloatingActionButton) binding.listing).setOnClickListener(
                                                new GaussianBlurClickListener(this, 1));

                                        // 设置图片区域点击事件
                                        ((FrameLayout) binding.secondary).setOnClickListener(
                                                new GaussianBlurClickListener(this, 2));

                                        // 设置SeekBar的最大值和初始值
                                        ((SeekBar) binding.primary).setMax(100); // 设置最大值为100
                                        ((SeekBar) binding.primary).setProgress(blurLevel); // 设置初始进度
                                        ((TextView) binding.tertiary)
                                                .setText(String.format("模糊强度: %d", blurLevel));

                                        // 设置SeekBar的监听器
                                        ((SeekBar) binding.primary).setOnSeekBarChangeListener(
                                                new SeekBarProgressListener(this, 2));
                                        // The SeekBar got its maximum, initial progress and label
                                        // before its listener was attached, so the initial
                                        // setProgress never reaches SeekBarProgressListener;
                                        // returning here skips the throw below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that ID goes into the
        // message, and the activity fails to start.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 重写onDestroy方法，释放Bitmap资源
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 停止所有handler的回调
        if (handler != null) {
            // A null token matches every pending callback and message, so nothing posted earlier
            // runs after destruction.
            handler.removeCallbacksAndMessages(null);
        }

        // 释放原始图片资源
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            // Recycling frees the pixel memory at once, and the isRecycled check prevents a second
            // recycle. Nulling the field makes any later applyBlur call return early, and once
            // blurredBitmap is also nulled, saveImage shows its prompt.
            originalBitmap.recycle();
            originalBitmap = null;
        }
        // 释放模糊后的图片资源
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }

        // 请求垃圾回收
        System.gc();
    }
}
