/*
 * Searches device storage for APK files. onCreate shows an idle card with an icon and an action
 * button. startScan runs once storage or file-management permission is reported as granted; it
 * switches the card to an animated progress state and hands an ApkScanRunnable to a thread pool.
 * scanDirectory walks a directory tree recursively, adds every file whose name ends in .apk in any
 * letter case to apkFiles, and now and then posts the current path to the UI through the
 * main-thread handler. scanning blocks a second start, and onDestroy clears it and shuts the pool
 * down.
 */
package com.elderex.toolbox.functions.apkcleaner;

import app.binding.LottieCardBinding;

import app.ThemedActivity;

import app.util.AppUtils;

import app.task3.UiTask;

import app.apkcleaner.ApkScanRunnable;
import app.apkcleaner.ApkCleanerClickListener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApkCleanerActivity extends ThemedActivity {
    public LottieCardBinding binding;
    public final Handler handler = new Handler(android.os.Looper.getMainLooper());
    public static final int NO_RESULT_CODE = 0;

    // 后台线程变量
    public ExecutorService scanExecutor;
    /**
     * startScan returns at once while this is true, so repeated taps or permission callbacks
     * cannot start overlapping scans.
     */
    public boolean scanning = false;

    // APK文件缓存
    public final java.util.ArrayList<File> apkFiles = new java.util.ArrayList<>();

    // 扫描时避免频繁更新UI
    public int scannedCount = 0;
    private static final int UPDATE_UI_THRESHOLD = 100;
    public long lastUpdateTime = 0;
    private static final int MIN_UPDATE_INTERVAL = 500;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LottieCardBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        // 设置标题和图标
        binding.toolbar.setTitle("安装包查找");
        binding.iconView.setImageResource(2131231107);

        // 初始状态：隐藏动画和标题
        binding.animationView.setVisibility(View.INVISIBLE);
        binding.titleView.setVisibility(View.INVISIBLE);

        // 设置按钮监听器
        binding.toolbar.setNavigationOnClickListener(new ApkCleanerClickListener(this, 0));
        binding.actionButton.setOnClickListener(new ApkCleanerClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 停止扫描
        scanning = false;
        // shutdownNow interrupts the running scan task; the checks skip the call when no scan was
        // ever started or the pool is already shut down.
        if (scanExecutor != null && !scanExecutor.isShutdown()) {
            scanExecutor.shutdownNow();
        }

        binding = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled. grantResults can be empty when the request is
        // interrupted, which is why the length is checked before index 0 is read.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 存储权限已授予，开始扫描
                startScan();
            } else {
                AppUtils.showFadingToast(self, "需要存储权限才能扫描文件");
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            // 检查是否已获取权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // 已获取权限，开始扫描
                    startScan();
                } else {
                    AppUtils.showFadingToast(self, "需要文件管理权限才能扫描文件");
                }
            }
        }
    }

    /**
     * 开始扫描
     */
    public final void startScan() {
        if (scanning) return;
        scanning = true;
        // Results from an earlier scan are dropped so the new run starts from an empty list.
        apkFiles.clear();

        // 更新UI状态
        binding.iconView.setVisibility(View.INVISIBLE);
        binding.actionButton.setVisibility(View.INVISIBLE);
        binding.animationView.setVisibility(View.VISIBLE);
        binding.animationView.playAnimation();
        binding.titleView.setVisibility(View.VISIBLE);
        binding.titleView.setText("准备扫描...");

        // 开始后台扫描
        scanExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        scanExecutor.execute(new ApkScanRunnable(this, 0));
    }

    /**
     * 扫描目录中的APK文件
     */
    public final void scanDirectory(File dir) {
        // A null, missing or non-directory argument ends this call silently, so callers may pass
        // any File.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }

        // listFiles returns null when the directory cannot be read, which ends this branch without
        // an exception.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            scannedCount++;
            long currentTime = System.currentTimeMillis();

            // 定期更新UI显示当前扫描路径
            if (scannedCount >= UPDATE_UI_THRESHOLD ||
                    (currentTime - lastUpdateTime >= MIN_UPDATE_INTERVAL)) {
                final String path = file.getAbsolutePath();
                // This return ends only the current directory's loop once the screen is gone; the
                // parent call resumes with its remaining entries.
                if (binding == null || isFinishing() || isDestroyed()) {
                    return;
                }
                handler.post(new UiTask(8, this, path));
                // Both counters reset after a post, so the next update waits for another 100 files
                // or 500 ms.
                scannedCount = 0;
                lastUpdateTime = currentTime;
            }

            // Subdirectories are walked depth-first before the remaining siblings of this loop,
            // and they share the same counters.
            if (file.isDirectory()) {
                // 递归扫描子文件夹
                scanDirectory(file);
            } else {
                // 检查文件是否是APK
                if (file.getName().toLowerCase().endsWith(".apk")) {
                    apkFiles.add(file);
                }
            }
        }
    }

}
