/*
 * Scans device storage for non-empty files and sorts them into lists keyed by exact byte length,
 * the first step toward finding duplicates, and also offers an MD5 helper and a size formatter.
 * The permission callbacks for request codes 1001 and 1002 start a scan. startScan resets the
 * shared state, shows the progress animation and submits a ScanTask to a new thread pool.
 * scanDirectory walks a tree breadth-first, filling sizeBuckets and the shared visited map, and
 * reaches the UI only by posting UiTask objects to mainHandler, so it can run on a pool thread.
 * Every traversal loop tests the scanning flag and thread interruption, and that is how onDestroy
 * stops a running scan.
 */
package com.elderex.toolbox.functions.duplicatefilechecker;

import app.binding.LottieCardBinding;

import app.ThemedActivity;

import android.content.Intent;
import android.os.Bundle;

import app.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.dispatch10.CheckerClickListener;
import app.dispatch10.ScanTask;
import app.tasks2.UiTask;
import android.view.View;

public class DuplicateFileCheckerActivity extends ThemedActivity {
    public static final int counter = 0;

    public LottieCardBinding binding;
    public ExecutorService executor;
    public boolean scanning = false;
    public static final int INITIAL_STATE = 0;
    /**
     * Bound to the main looper, so progress built on a pool thread reaches the views through it.
     */
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Total number of files bucketed in the current scan; startScan resets it and each progress
     * post shows it.
     */
    public int fileCount = 0;
    /**
     * Number of files bucketed since the last progress post; it goes back to zero only when a post
     * is actually made.
     */
    public int pendingCount = 0;
    /**
     * Wall-clock time of the last progress post, in milliseconds; while it is 0 the first bucketed
     * file already passes the 500 ms test and is posted at once.
     */
    public long lastPostTime = 0;
    /**
     * Absolute directory paths that traversal skips; only the keys are read. onCreate fills it and
     * onDestroy empties it.
     */
    public HashMap excludedPaths = new HashMap();
    public final AtomicInteger processed = new AtomicInteger(0);
    public final AtomicInteger totalHashCount = new AtomicInteger(0);

    // 以文件大小作为初步分组键的 MAP
    public ConcurrentHashMap sizeBuckets = new ConcurrentHashMap();
    // 本次扫描已访问的规范路径（ScanTask 在根目录之后再扫常用子目录，文件不重复计数）
    public final HashMap visited = new HashMap();
    /**
     * Cleared together with sizeBuckets at each scan start and in onDestroy.
     */
    public ConcurrentHashMap hashBuckets = new ConcurrentHashMap();

    /**
     * Handles request code 1002 on Android 11 (API 30) and later. The grant is read from
     * Environment.isExternalStorageManager, not from resultCode, and all-files access being
     * granted starts the scan.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            if (android.os.Environment.isExternalStorageManager()) {
                startScan();
            } else {
                AppUtils.showFadingToast(self, "需要文件管理权限才能扫描文件");
            }
        }
    }

    /**
     * Handles request code 1001. Only the first entry of grantResults is checked, and an empty
     * array, as happens when the request is cancelled, counts as a refusal and shows a toast.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                AppUtils.showFadingToast(self, "需要存储权限才能扫描文件");
            }
        }
    }

    /**
     * Excludes Android/data and Android/obb under the primary storage root, and hides the
     * animation and status text until a scan starts. The toolbar and the action button get
     * CheckerClickListener instances with codes 0 and 1.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = LottieCardBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.rootView);
        this.excludedPaths.put("/storage/emulated/0/Android/data", "");
        this.excludedPaths.put("/storage/emulated/0/Android/obb", "");
        this.binding.toolbar.setTitle("重复文件查找");
        this.binding.animationView.setVisibility(View.INVISIBLE);
        this.binding.titleView.setVisibility(View.INVISIBLE);
        this.binding.toolbar.setNavigationOnClickListener(new CheckerClickListener(this, 0));
        this.binding.actionButton.setOnClickListener(new CheckerClickListener(this, 1));
    }

    public final void startScan() {
        // Re-entry guard: a second call while a scan runs, whether from a tap or a late permission
        // result, returns without touching that scan's state.
        if (this.scanning) return;
        this.scanning = true;
        this.sizeBuckets.clear();
        this.hashBuckets.clear();
        this.visited.clear();
        this.fileCount = 0;
        this.binding.iconView.setVisibility(View.INVISIBLE);
        this.binding.actionButton.setVisibility(View.INVISIBLE);
        this.binding.animationView.setVisibility(View.VISIBLE);
        this.binding.animationView.playAnimation();
        this.binding.titleView.setVisibility(View.VISIBLE);
        this.binding.titleView.setText("准备扫描...");
        // A fresh pool is made for each scan, sized to the processor count, for example 8 threads
        // on an 8-core device. onDestroy stops it with shutdownNow.
        this.executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        this.executor.execute(new ScanTask(this, 0));
    }

    /**
     * Walks the tree breadth-first from root using a FIFO queue. It returns at once for a null,
     * missing or non-directory root. It returns early when scanning is cleared, the thread is
     * interrupted or the activity is gone.
     */
    public final void scanDirectory(File root) {
        if (root != null && root.exists() && root.isDirectory()) {
            LinkedList queue = new LinkedList();
            queue.add(root);
            // Holds canonical paths already seen in this scan, so a directory or file reached twice
            // (the root, then its subfolders again) is handled only once.
            HashMap visited = this.visited;

            while (true) {
                // Stops when the queue is empty, when onDestroy clears scanning, or when
                // shutdownNow interrupts this pool thread.
                while (!queue.isEmpty() && this.scanning && !Thread.currentThread().isInterrupted()) {
                    File current = (File) queue.poll();
                    // Skips excluded directories by exact absolute path, and skips any path that
                    // contains the storage root twice in a row.
                    if (current != null && !this.excludedPaths.containsKey(current.getAbsolutePath()) && !current.getAbsolutePath().contains("/storage/emulated/0/storage/emulated/0")) {
                        try {
                            String canonicalPath = current.getCanonicalPath();
                            // A directory whose canonical path is already recorded in this scan is
                            // not listed again.
                            if (!visited.containsKey(canonicalPath)) {
                                visited.put(canonicalPath, true);
                                // listFiles returns null for an unreadable directory or on an I/O
                                // error, and such a directory is skipped.
                                File[] children = current.listFiles();
                                if (children != null) {
                                    for (File child : children) {
                                        if (this.scanning && !Thread.currentThread().isInterrupted()) {
                                            try {
                                                if (child.isDirectory()) {
                                                    String childCanonical = child.getCanonicalPath();
                                                    // Only directories whose canonical and absolute
                                                    // paths agree are queued. A directory reached
                                                    // through a symbolic link or another alias is
                                                    // therefore not descended into, which keeps link
                                                    // cycles from looping.
                                                    if (childCanonical.equals(child.getAbsolutePath())) {
                                                        queue.add(child);
                                                    }
                                                } else if (child.isFile() && child.length() > 0L) {
                                                    String canon = child.getCanonicalPath();
                                                    if (!visited.containsKey(canon)) {
                                                        visited.put(canon, true);
                                                        long len = child.length();
                                                        // Files longer than 2^31 bytes (2 GiB) are marked
                                                        // visited but are neither bucketed nor counted.
                                                        if (len <= 2147483648L) {
                                                            // 根据真实文件大小分组
                                                            java.util.List bucket = (java.util.List) this.sizeBuckets.get(len);
                                                            // putIfAbsent settles a race between threads. If
                                                            // another thread stored a list for this length
                                                            // first, that list is used and the new one is
                                                            // dropped, so no file is lost. CopyOnWriteArrayList
                                                            // lets several threads add to one list at once.
                                                            if (bucket == null) {
                                                                bucket = new java.util.concurrent.CopyOnWriteArrayList();
                                                                java.util.List existingBucket = (java.util.List) this.sizeBuckets.putIfAbsent(len, bucket);
                                                                if (existingBucket != null) {
                                                                    bucket = existingBucket;
                                                                }
                                                            }
                                                            bucket.add(child);

                                                            ++this.pendingCount;
                                                            ++this.fileCount;
                                                            long currentTime = System.currentTimeMillis();
                                                            // Posts progress after 100 files or 500 ms,
                                                            // whichever comes first. For example, 100 small
                                                            // files found in 200 ms are posted at the 100th
                                                            // file, while a slow walk posts at the first file
                                                            // arriving 500 ms or more after the previous post.
                                                            if (this.pendingCount >= 100 || currentTime - this.lastPostTime >= 500L) {
                                                                String currentFile = child.getAbsolutePath();
                                                                final int count = this.fileCount;
                                                                // Once onDestroy has nulled binding, or while the
                                                                // activity is finishing, the whole walk ends here
                                                                // instead of posting to views that are gone.
                                                                if (this.binding != null && !this.isFinishing() && !this.isDestroyed()) {
                                                                    this.mainHandler.post(new UiTask(this, count, currentFile, 9));
                                                                    this.pendingCount = 0;
                                                                    this.lastPostTime = currentTime;
                                                                } else {
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (IOException | SecurityException ignored) {
                                            }
                                        } else {
                                            // Reached when the scan is stopped mid-directory; the
                                            // walk ends without visiting the remaining children.
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (IOException | SecurityException ignored) {
                        }
                    }
                }

                // The outer loop body always returns here, after the queue drains or the walk is
                // stopped, so the loop runs exactly once.
                return;
            }
        }
    }

    /**
     * Picks the unit from the floor of log base 1024 of size and prints one decimal. For example,
     * 1536 gives about 1.06, so unit index 1 and 1536/1024 = 1.5, giving "1.5 KB"; 1023 gives
     * index 0 and "1023.0 B". Sizes of zero or less return "0 B" before the log is taken, because
     * that log would not be finite.
     */
    public static String formatFileSize(long size) {
        if (size <= 0L) {
            return "0 B";
        } else {
            String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            int digitGroups = (int) (Math.log10((double) size) / Math.log10(1024.0D));
            return String.format("%.1f %s", new Object[]{(double) size / Math.pow(1024.0D, (double) digitGroups), units[digitGroups]});
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The flag is cleared first so every traversal loop exits at its next check. shutdownNow
        // then interrupts the pool threads, and both the loops and computeMd5 check for that
        // interrupt.
        this.scanning = false;
        if (this.executor != null && !this.executor.isShutdown()) {
            this.executor.shutdownNow();
        }
        // Only emptied, not set to null: a scan still running on the pool reads them to its end.
        if (this.sizeBuckets != null) {
            this.sizeBuckets.clear();
        }
        if (this.hashBuckets != null) {
            this.hashBuckets.clear();
        }
        if (this.excludedPaths != null) {
            this.excludedPaths.clear();
        }
        // With binding null, a walk that is still running ends at its next progress check instead
        // of posting to released views.
        this.binding = null;
        System.gc();
    }

    /**
     * Returns the file's MD5 as 32 lowercase hex characters. It returns null for a missing,
     * non-regular or empty file, a file above 100 MiB (104857600 bytes), an unavailable algorithm,
     * a read error, an OutOfMemoryError or an interrupted thread.
     */
    public static String computeMd5(File file) {
        if (file.exists() && file.isFile() && file.length() != 0L) {
            // 大于 100MB 的文件跳过 MD5 计算
            if (file.length() > 100L * 1024 * 1024) {
                return null;
            }

            long totalBytesRead = 0;
            java.security.MessageDigest digest;
            try {
                digest = java.security.MessageDigest.getInstance("MD5");
            } catch (java.security.NoSuchAlgorithmException ignored) {
                return null;
            }

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // 使用固定的 1MB 缓冲区
                byte[] buffer = new byte[1024 * 1024];
                int bytesRead;
                while ((bytesRead = fis.read(buffer)) != -1) {
                    // Checked once per read of up to 1 MiB, so an interrupt from shutdownNow
                    // abandons the hash within one chunk.
                    if (Thread.currentThread().isInterrupted()) return null;
                    digest.update(buffer, 0, bytesRead);
                    // A read can return less than the full buffer, so the 10 MiB test below holds
                    // only when the running total lands exactly on a multiple of 10 MiB. With full
                    // 1 MiB reads, that is every tenth read.
                    totalBytesRead += bytesRead;
                    // 累计读取量为 10MB 的整数倍时提示 GC
                    if (totalBytesRead % (10 * 1024 * 1024) == 0) {
                        System.gc();
                    }
                }

                byte[] digestBytes = digest.digest();
                // MD5 yields 16 bytes. %02x prints each one as two digits of its unsigned value,
                // so byte -1 becomes "ff", and the result is 32 characters.
                StringBuilder builder = new StringBuilder(32);
                for (byte b : digestBytes) {
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            } catch (IOException ignored) {
            } catch (OutOfMemoryError e) {
                // 内存溢出时提示 GC
                System.gc();
            } finally {
                // Runs on every exit from the try, including the early return on interrupt and the
                // caught errors, so the stream is closed in all cases.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Reached only after an IOException or an OutOfMemoryError has been caught.
            return null;
        } else {
            return null;
        }
    }

}
