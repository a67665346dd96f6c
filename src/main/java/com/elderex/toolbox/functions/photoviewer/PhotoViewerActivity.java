/*
 * Shows one image full-screen with a toolbar and a save button. onCreate checks the three required
 * views, makes the window immersive with transparent bars, and reads the image URL, title and
 * transition name from the intent. It then loads the image with Glide into a zoomable PhotoView
 * and installs a shared-element callback. saveImage writes the picture into a fixed pictures
 * folder: non-http addresses are copied through the content resolver with Okio, and http addresses
 * go to ImageDownloader. A granted permission result with request code 1001 restarts the save.
 */
package com.elderex.toolbox.functions.photoviewer;

import alipay.BindingHolder;

import app.ThemedActivity;

import download.ImageDownloader;

import app.photoviewer.PhotoViewerClickListener;
import app.photoviewer.SharedImageCallback;

import app.toolbox.callbacks.ToolboxCallback;

import app.ui3.DialogManager;

import app.text.UrlBuilder;

import app.util.AppUtils;

import views.ViewFinder;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class PhotoViewerActivity extends ThemedActivity {
    public static final int NONE = 0;

    public BindingHolder binding;
    /**
     * Read from the intent extra image_url in onCreate; saveImage calls startsWith on it, so it
     * must be non-null by the time a save runs.
     */
    public String imageUrl;
    /**
     * A null or empty title makes saveImage fall back to a timestamp file name.
     */
    public String imageTitle;
    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558619, null, false);
        int missingId = 2131362135;
        MaterialButton saveButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362135);
        if (saveButton != null) {
            missingId = 2131363626;
            PhotoView photoView = (PhotoView) ViewFinder.findChildViewById(view, 2131363626);
            if (photoView != null) {
                missingId = 2131364469;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                if (toolbar != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // The holder exposes the button as primary, the photo view as secondary and
                    // the toolbar as tertiary; the rest of the class relies on that order.
                    binding = new BindingHolder(root, saveButton, photoView, toolbar, 18);
                    setContentView(root);

                    // 隐藏系统UI，实现全屏沉浸
                    View decorView = getWindow().getDecorView();
                    // The layout flags let content draw under the status and navigation bars,
                    // HIDE_NAVIGATION hides the navigation bar, and IMMERSIVE_STICKY lets a swipe
                    // reveal the bars briefly before they hide again.
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    decorView.setSystemUiVisibility(uiOptions);

                    // 设置透明状态栏和导航栏
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Transparent only takes effect because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was
                    // added first.
                    getWindow().setNavigationBarColor(Color.TRANSPARENT);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);

                    // 获取传递的图片URL和标题
                    imageUrl = getIntent().getStringExtra("image_url");
                    imageTitle = getIntent().getStringExtra("image_title");
                    // 获取转场动画名称
                    String transitionName = getIntent().getStringExtra("transition_name");

                    // 为照片视图设置转场名称
                    ((PhotoView) binding.secondary).setTransitionName(transitionName);

                    // 处理状态栏
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((Toolbar) binding.tertiary).getLayoutParams();
                    // Because the layout extends under the status bar, the toolbar is pushed down
                    // by the bar's height so the bar does not cover it.
                    layoutParams.topMargin = com.bumptech.glide.MiscHelpers.getStatusBarHeight();
                    ((Toolbar) binding.tertiary).setLayoutParams(layoutParams);

                    // 加载标题和图片
                    String url = imageUrl;
                    String title = imageTitle;
                    setupTitle(title);
                    loadImage(url);

                    // 设置点击事件
                    setupClickListeners();

                    // 设置共享元素转场回调
                    setEnterSharedElementCallback(new SharedImageCallback(this, transitionName));
                    return;
                }
            }
        }
        // Names the first required view that was missing, since missingId is updated before each
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    /**
     * 加载图片
     */
    private void loadImage(String url) {
        // Glide ties this request to the activity's lifecycle, so the load is cleared when the
        // activity is destroyed.
        com.bumptech.glide.Glide.with(this)
                .load(url)
                .into((PhotoView) binding.secondary);
    }

    /**
     * 设置标题
     */
    private void setupTitle(String title) {
        ((Toolbar) binding.tertiary).setTitle(title);
        ((Toolbar) binding.tertiary).setNavigationOnClickListener(new PhotoViewerClickListener(this, 0));
    }

    /**
     * 设置点击事件监听器
     */
    private void setupClickListeners() {
        ((MaterialButton) binding.primary).setOnClickListener(new PhotoViewerClickListener(this, 1));
    }

    /**
     * 保存图片到本地
     */
    public final void saveImage() {
        // 显示加载提示框
        DialogManager.getInstance().showLoadingDialog(this, "下载中");

        // 生成文件名
        String fileName;
         String baseTitle = imageTitle;

            // The fallback name is IMG_ plus the current time in yyyyMMdd_HHmmss form in the
            // default locale, so two saves within the same second get the same name.
            if (baseTitle == null || baseTitle.isEmpty()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String timeStamp = sdf.format(new Date());
                baseTitle = "IMG_" + timeStamp;
            }
            // .jpg is appended whatever the image format: a title of cat becomes cat.jpg, and a
            // repeated title targets the same file.
            fileName=UrlBuilder.concat(baseTitle, ".jpg");

        // 保存到相册目录
        File saveDir = new File("/storage/emulated/0/Pictures/奇妙工具箱");
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        File file = new File(saveDir, fileName);
        String filePath = file.getAbsolutePath();

        // 本地图片（图片压缩传来的 file:// 或 content:// 地址）直接复制到同一目录
        if (!imageUrl.startsWith("http")) {
            ToolboxCallback saved = new ToolboxCallback(this, 1);
            // Both streams close when the block ends, even on failure; any exception goes to
            // onFailure and returns, so onDownloaded is never called for a partial copy.
            try (Source in = Okio.source(getContentResolver().openInputStream(Uri.parse(imageUrl)));
                 BufferedSink out = Okio.buffer(Okio.sink(file))) {
                out.writeAll(in);
            } catch (Exception e) {
                saved.onFailure(e);
                return;
            }
            // Runs only after the sink has been closed, which flushes it, so the callback sees the
            // complete file.
            saved.onDownloaded(file);
            return;
        }

        // 下载图片
        ImageDownloader.download(
                imageUrl,
                filePath,
                new ToolboxCallback(this, 1)
        );
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        // Only request code 1001 is handled. A grant reruns saveImage from the start. An empty
        // grantResults, as when the request is interrupted, is treated as a denial.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                AppUtils.showFadingToast(self, "授权被拒绝");
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the view references held by the binding once the activity is gone.
        binding = null;
    }
}
