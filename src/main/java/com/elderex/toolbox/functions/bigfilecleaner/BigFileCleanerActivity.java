/*
 * Finds files of 30 MB or more on storage and shows progress on a card screen. onCreate hooks the
 * toolbar and action button to permission click listeners, and the permission and activity-result
 * callbacks call startScan once access is granted. startScan swaps the icon and button for an
 * animation and status line, then hands a scan task to a new thread pool. scanDirectory walks a
 * tree recursively, adds large files to largeFiles and posts progress paths to the main thread
 * through mainHandler. The scanning flag keeps a second scan from starting, and onDestroy shuts
 * the pool down and drops the binding.
 */
package com.elderex.toolbox.functions.bigfilecleaner;

import app.ThemedActivity;

import app.task.TaskRunnable;

import app.bigfile.BigFileScanTask;

import app.bigfile.StoragePermissionClickListener;

import app.binding.LottieCardBinding;

import app.util.AppUtils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.elderex.toolbox.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.view.View;

public class BigFileCleanerActivity extends ThemedActivity {
    public static final int defaultMode = 0;
    public static final int DEFAULT_MODE = 0;
    public LottieCardBinding binding;
    public ExecutorService scanExecutor;
    /**
     * Set by startScan and cleared in onDestroy; while it is true, further startScan calls return
     * at once.
     */
    public boolean scanning = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by scanDirectory with each regular file at or above the size threshold; startScan
     * clears it before a new scan.
     */
    public final ArrayList<File> largeFiles = new ArrayList<>();
    /**
     * Counts files seen since the last progress post, across all recursion levels; it is reset to
     * 0 after each post.
     */
    public int progressCounter = 0;
    /**
     * Epoch milliseconds of the last progress post; starting at 0 makes the first file seen always
     * trigger a post.
     */
    public long lastProgressTime = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = LottieCardBinding.inflateAlternate(getLayoutInflater());
        setContentView(this.binding.rootView);
        this.binding.toolbar.setTitle("大文件查找");
        this.binding.iconView.setImageResource(R.drawable.icon_big_files);
        // The progress views start hidden and only appear once startScan runs.
        this.binding.animationView.setVisibility(View.INVISIBLE);
        this.binding.titleView.setVisibility(View.INVISIBLE);
        this.binding.toolbar.setNavigationOnClickListener(new StoragePermissionClickListener(this, DEFAULT_MODE));
        this.binding.actionButton.setOnClickListener(new StoragePermissionClickListener(this, 1));
    }

    /**
     * Returns early if a scan is already running; otherwise it resets the results, swaps the idle
     * views for the animation and status text, and starts the scan off the main thread.
     */
    public final void startScan() {
        if (this.scanning) {
            return;
        }
        this.scanning = true;
        this.largeFiles.clear();
        // The icon and button keep their space while the progress views show.
        this.binding.iconView.setVisibility(View.INVISIBLE);
        this.binding.actionButton.setVisibility(View.INVISIBLE);
        this.binding.animationView.setVisibility(View.VISIBLE);
        this.binding.animationView.playAnimation();
        this.binding.titleView.setVisibility(View.VISIBLE);
        this.binding.titleView.setText("准备扫描...");
        // The pool is sized to the processor count; onDestroy calls shutdownNow on it.
        this.scanExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        this.scanExecutor.execute(new BigFileScanTask(this, DEFAULT_MODE));
    }

    /**
     * Depth-first recursive walk. A null, missing or non-directory argument, or one whose listing
     * fails, returns at once.
     */
    public final void scanDirectory(final File directory) {
        final File[] files;
        if (directory == null || !directory.exists() || !directory.isDirectory() || (files = directory.listFiles()) == null) {
            return;
        }
        for (final File file : files) {
            this.progressCounter++;
            final long currentTime = System.currentTimeMillis();
            // Report progress after every 100 files or 500 ms, whichever comes first
            if (this.progressCounter >= 100 || currentTime - this.lastProgressTime >= 500) {
                final String path = file.getAbsolutePath();
                // Once the activity is finishing or destroyed, this level of the walk stops
                // without posting, so no update reaches a torn-down screen.
                if (this.binding == null || isFinishing() || isDestroyed()) {
                    return;
                }
                // UI work goes through mainHandler because this method runs on a pool thread; the
                // runnable receives the path of the file just reached.
                this.mainHandler.post(new TaskRunnable(4, this, path));
                this.progressCounter = 0;
                this.lastProgressTime = currentTime;
            }
            if (file.isDirectory()) {
                scanDirectory(file);
            } else if (file.length() >= 31457280) { // 30 MB
                this.largeFiles.add(file);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.scanning = false;
        // The null check covers an activity destroyed before any scan began; shutdownNow
        // interrupts the pool's running threads.
        if (this.scanExecutor != null && !this.scanExecutor.isShutdown()) {
            this.scanExecutor.shutdownNow();
        }
        // With binding null, a scan still running sees the check in scanDirectory and stops
        // posting progress.
        this.binding = null;
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // An empty result means the request was interrupted. Only the first permission is
            // checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                AppUtils.showFadingToast(this.self, "需要存储权限才能扫描文件");
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Environment.isExternalStorageManager only exists from Android 11 (API R), so the version
        // check must come first.
        if (requestCode == 1002 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                startScan();
            } else {
                AppUtils.showFadingToast(this.self, "需要文件管理权限才能扫描文件");
            }
        }
    }
}
