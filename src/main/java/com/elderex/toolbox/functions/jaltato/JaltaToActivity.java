/*
 * Converts the input at a chosen Uri into an MP4 file in a public Downloads subfolder, on a
 * background thread. onCreate inflates the layout through BindingHolder, registers a permission
 * launcher and attaches JaltaToClickListener handlers to the toolbar and the selection area.
 * convertVideo requires inputUri, checks storage permission on API 29 and lower, creates the
 * output directory and sets outputPath. It then shows a progress dialog ranging from 0 to 100 and
 * starts an ActionRunnable with selector 23.
 */
package com.elderex.toolbox.functions.jaltato;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ThemedActivity;
import app.adapter.ActionRunnable;
import app.jaltato.JaltaToClickListener;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.text.UrlBuilder;
import app.permission.PermissionChecker;
import androidx.activity.result.ActivityResultLauncher;
import util.ActivityCallback;

import com.google.android.material.appbar.MaterialToolbar;

import alipay.BindingHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class JaltaToActivity extends ThemedActivity {
    // 定义常量
    public static final int DEFAULT_VALUE = 0;

    // 视图绑定
    public BindingHolder binding;
    // 输入GIF文件的Uri
    public Uri inputUri;
    // 输出视频文件的路径
    public String outputPath;
    // 权限申请启动器
    public ActivityResultLauncher permissionLauncher;


    /**
     * 将GIF转为视频
     *
     */
    public final void convertVideo() {
        // With no input chosen yet, nothing happens.
        if (inputUri == null) {
            return;
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the request is launched and no conversion starts; the result
            // goes to ActivityCallback with selector 15.
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }


        // 创建输出目录
        File outputDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "奇妙工具箱/转换的视频");
        // exists is checked first because mkdirs returns false when the directory is already
        // there.
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            AppUtils.showFadingToast(self, "无法创建输出目录");
            return;
        }

        // 生成输出文件路径并在后台线程转换
        String timestamp = UrlBuilder.formatDate(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
        // The name is "VID_" plus a yyyyMMdd_HHmmss stamp plus ".mp4"; outputPath is assigned
        // before the worker thread starts.
        outputPath = new File(outputDir, UrlBuilder.buildName("VID_", timestamp, ".mp4")).getAbsolutePath();
        DialogManager.getInstance().showProgressDialog(self, "正在转换视频", 0, 100);
        new Thread(new ActionRunnable(this, 23)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BindingHolder.inflateToolbarLayout(getLayoutInflater());
        setContentView((ConstraintLayout) binding.primary);

        // 注册权限请求
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityCallback(this, 15));


        //设置返回按钮点击事件
        ((MaterialToolbar) binding.tertiary).setNavigationOnClickListener(new JaltaToClickListener(this, DEFAULT_VALUE));



        //设置选择区域点击事件
        ((LinearLayout) binding.secondary).setOnClickListener(new JaltaToClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }


}
