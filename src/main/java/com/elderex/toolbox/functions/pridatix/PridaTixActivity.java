/*
 * Collects zero-length files into emptyFiles and entry-less directories into emptyDirs while a
 * background task walks storage, showing progress on the card. startScan resets the lists,
 * switches the card to its animation state and hands an EmptyFileScanTask to a fresh thread pool.
 * scanDirectory recurses depth-first and posts throttled progress through the main-thread handler.
 * Directories are only added when their listing is empty or null and isEmptyDirectory accepts
 * them. The permission callbacks start a scan once storage access is granted. onDestroy stops the
 * pool and nulls binding, which scanDirectory checks before every progress post.
 */
package com.elderex.toolbox.functions.pridatix;

import app.binding.LottieCardBinding;

import app.ThemedActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.iplocation.listeners.TaskRunnable;

import pridatix.callbacks.EmptyFileScanTask;
import pridatix.callbacks.PridaTixClickListener;

public class PridaTixActivity extends ThemedActivity {
    public LottieCardBinding binding;
    /**
     * Replaced by every startScan; onDestroy shuts it down with shutdownNow, which interrupts
     * running tasks.
     */
    public ExecutorService executor;
    /**
     * Keeps startScan from starting a second scan while one runs; onDestroy sets it back to false.
     */
    public boolean scanning = false;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final ArrayList<File> emptyFiles = new ArrayList<>();
    public final ArrayList<File> emptyDirs = new ArrayList<>();
    /**
     * Counts entries since the last progress post and, with lastUpdateTime, throttles posts in
     * scanDirectory; startScan resets neither.
     */
    public int scanCount = 0;
    public long lastUpdateTime = 0;

    /**
     * Used as a set: only keys are read, by exact absolute path, so a folder inside one of these,
     * such as one under Android/data, is not excluded.
     */
    public final HashMap<String, String> excludedPaths = new HashMap<>();

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LottieCardBinding.inflateAlternate(getLayoutInflater());
        setContentView(binding.rootView);




        excludedPaths.put("/storage/emulated/0/Android/data", "");
        excludedPaths.put("/storage/emulated/0/Android", "");
        excludedPaths.put("/storage/emulated/0", "");
        binding.toolbar.setTitle("空文件查找");
        // 初始化UI
        binding.animationView.setVisibility(View.INVISIBLE);
        binding.titleView.setVisibility(View.INVISIBLE);

        // Both buttons share one listener class, told apart by the code argument: 0 for
        // navigation, 1 for the action button.
        binding.toolbar.setNavigationOnClickListener(new PridaTixClickListener(this, DEFAULT_VALUE));
        binding.actionButton.setOnClickListener(new PridaTixClickListener(this, 1));
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        scanning = false;
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        binding = null;
    }

    public final void startScan() {
        // A repeated tap during a scan returns here without touching the lists or the UI.
        if (scanning) return;
        scanning = true;

        // 重置状态
        emptyFiles.clear();
        // Both lists are cleared so results of an earlier run do not mix with this one.
        emptyDirs.clear();

        // 初始化UI
        binding.iconView.setVisibility(View.INVISIBLE);
        binding.actionButton.setVisibility(View.INVISIBLE);
        binding.animationView.setVisibility(View.VISIBLE);
        binding.animationView.playAnimation();
        binding.titleView.setVisibility(View.VISIBLE);
        binding.titleView.setText("准备扫描...");

        // 创建线程池
        int threadCount = Runtime.getRuntime().availableProcessors();
        // One thread per available processor, though this method submits only a single task.
        executor = Executors.newFixedThreadPool(threadCount);

        // 开始扫描
        executor.execute(new EmptyFileScanTask(this, DEFAULT_VALUE));
    }


    /**
     * True only when every file below dir is zero-length and not named .nomedia, recursing into
     * subdirectories. A 0-byte a/b/x.txt gives true for a, while a 0-byte a/.nomedia or any 1-byte
     * file gives false. Missing, excluded or unlistable directories count as non-empty, and so an
     * excluded subdirectory makes its parent non-empty.
     */
    public final boolean isEmptyDirectory(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return false;
        }
        //排除集合中的路径一律视为非空文件夹
        if (excludedPaths.containsKey(dir.getAbsolutePath())) {
            return false;
        }

        File[] files = dir.listFiles();
        // 无法列出内容时视为非空文件夹
        if (files == null) {
            return false;
        }
        for (File file : files) {
            if (file.isFile()) {
                // 非空文件或.nomedia文件使文件夹不为空
                if (file.length() > 0 || file.getName().equals(".nomedia")) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (!isEmptyDirectory(file)) {
                    return false;
                }
            }
        }
        return true;
    }

    //深度优先遍历
    public final void scanDirectory(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return;
        }

        File[] files = directory.listFiles();
        // Only a directory with no entries, or one that cannot be listed, can reach emptyDirs. A
        // directory holding only zero-length files is not added, though its files go to
        // emptyFiles.
        if (files == null || files.length == 0) {
            System.out.println("directory.getAbsolutePath() = " + directory.getAbsolutePath());
            // 目录为空，检测是否有子文件夹以及子文件夹里是否递归为空
            if (!excludedPaths.containsKey(directory.getAbsolutePath()) && this.isEmptyDirectory(directory)) {
                emptyDirs.add(directory);
            }
            return;
        }

        //深度优先
        for (File file : files) {
            // 减少UI更新频率
            scanCount++;
            long currentTime = System.currentTimeMillis();
            // Posts after 100 entries or 500 ms. lastUpdateTime starts at 0, so the first entry of
            // the first scan always posts. A slow walk then posts every half second, a fast one
            // about every 100 entries.
            if (scanCount >= 100 || currentTime - lastUpdateTime >= 500) {
                String path = file.getAbsolutePath();
                // Abandons this directory once the activity is going away; each enclosing level
                // continues until it reaches its own next post check.
                if (binding == null || isFinishing() || isDestroyed()){
                    return;
                }
                // The posted path is the entry about to be examined, not one already classified.
                handler.post(new TaskRunnable(3, this, path));
                scanCount = 0;
                lastUpdateTime = currentTime;
            }
            
            if (file.isDirectory()) {
                scanDirectory(file);
            } else {
                // File.length also reports 0 for a file it cannot read the size of, so such files
                // land here too.
                if (file.length() == 0) {
                    emptyFiles.add(file);
                }
            }
        }
    }

    @Override//处理外部存储管理权限申请结果
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1002 is acted on only from API 30, where isExternalStorageManager exists; on
        // older versions the result is ignored.
        if (requestCode == 1002 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                startScan();
            } else {
                AppUtils.showFadingToast(self, "需要文件管理权限才能扫描文件");
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // Only the first grant result is read; an empty array, as for an interrupted request,
            // counts as denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                AppUtils.showFadingToast(self,"需要存储权限才能扫描文件");
            }
        }
    }


}
