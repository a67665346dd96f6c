/*
 * Shows one line of text full screen on a TextureView, in landscape or portrait as the Intent
 * asks. onCreate reads the text, size, speed, colour and the colourful and scroll flags from the
 * Intent and prepares textPaint. When the surface becomes available, the start position is
 * computed, running is set and a background thread runs UiTaskRunnable with code 7. The running
 * flag and the size and position fields are the state shared with that thread.
 * onSurfaceTextureDestroyed and onDestroy clear running and then wait 100 ms.
 */
package com.elderex.toolbox.functions.Danmaku;

import app.ThemedActivity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;

import com.elderex.toolbox.R;

import app.zaldenor.UiTaskRunnable;

import java.util.Random;

/**
 * Registers itself as the TextureView's surface listener, so the surface callbacks below decide
 * when the render thread starts and stops.
 */
public class DanmakuDisplayActivity extends ThemedActivity implements TextureView.SurfaceTextureListener {

    public TextureView textureView;
    /**
     * Read from the "content" extra without a default, so it is null when the extra is absent.
     */
    public String content;
    public int textSize;

    public int speed;
    public boolean colorful;
    public boolean scroll;
    public Random random;
    public Paint textPaint;

    /**
     * Set to true just before the render thread starts, and set to false by both teardown paths.
     */
    public boolean running;
    public int scrollStep = 0;

    /**
     * Updated both when the surface first appears and each time its size changes.
     */
    public int viewWidth, viewHeight;
    /**
     * Computed once in onSurfaceTextureAvailable; a size change does not recompute them.
     */
    public float textX, textY;

    public int elapsedFrames = 0;
    public int lineCount = 0;
    public int lineIndex = 0;
    public int dropCount = 0;
    public int stepCount = 0;
    public long lastUpdate = 0;
    public long lastFrameTime;

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    /**
     * The listener is attached before the extras and textPaint are set up. This works because
     * onSurfaceTextureAvailable runs on the main thread only after this method has returned.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮并开启硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        //左右横屏
        boolean landscape = getIntent().getBooleanExtra("landscape", false);
        // With no "landscape" extra the default is false, so the screen is locked to portrait.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 设置状态栏效果
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.init();
        setContentView(2131558498);

        textureView = findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(this);
        // 使用硬件加速
        textureView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // 从Intent中获取参数
        content = getIntent().getStringExtra("content");
        // The defaults are 24 for text size and 5 for speed when the Intent omits them.
        textSize = getIntent().getIntExtra("textSize", 24);
        speed = getIntent().getIntExtra("speed", 5);
        colorful = getIntent().getBooleanExtra("colorful", false);
        scroll = getIntent().getBooleanExtra("scroll", false);

        random = new Random();


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // 设置文字大小为屏幕缩放
        float scaledDensity = getResources().getDisplayMetrics().density;
        // The text size is multiplied by display density; for example, 24 on a density-2.75 screen
        // gives a 66 px text size.
        textPaint.setTextSize(textSize * scaledDensity);
        // 获取文字颜色
        int textColor = getIntent().getIntExtra("textColor", Color.WHITE);
        // With no "textColor" extra the text is drawn in opaque white.
        textPaint.setColor(textColor);
        // 开启抖动
        textPaint.setDither(true);


    }

    /**
     * Clears running and sleeps 100 ms on the main thread to give the render thread time to see
     * the flag, before detaching the listener and calling super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        try {
            // 停止渲染循环
            running = false;
            // 等待渲染线程结束
            Thread.sleep(100);
            // 释放资源
            if (textureView != null) {
                textureView.setSurfaceTextureListener(null);
            }
            super.onDestroy();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * In scroll mode the text starts at x = width, just past the right edge. Otherwise it is
     * centred: for a width of 1080 and text 300 px wide, textX = 540 − 150 = 390.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // 设置视图尺寸
        viewWidth = width;
        viewHeight = height;

        // 计算文字初始位置
        if (scroll) {
            textX = width; // 滚动模式从右侧进入
        } else {
            // 让文字水平居中
            float textWidth = textPaint.measureText(content);
            textX = (width / 2f) - (textWidth / 2f);
        }

        // 计算文字垂直居中位置
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // textY is the baseline: half the view height plus a quarter of the line height. For a
        // height of 1920 and a line height of 80, textY = 960 + 20 = 980.
        float textHeight = fm.bottom - fm.top;
        textY = (viewHeight / 2f) + (textHeight / 4f);

        // 启动渲染循环
        running = true;
        // running is set before start, so the new thread sees true from its first check.
        new Thread(new UiTaskRunnable(this, 7)).start();

    }

    /**
     * Only the stored size changes; textX and textY keep the values computed for the old size.
     */
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // 记录新的视图尺寸
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Clears running and waits 100 ms before returning. Returning true tells the TextureView to
     * release the SurfaceTexture itself.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // 停止渲染循环
        try {
            running = false;
            Thread.sleep(100); // 等待线程结束
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Left empty; no per-frame work happens here.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // 每帧更新时调用
    }
}
