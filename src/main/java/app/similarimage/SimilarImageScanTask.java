/*
 * Runs the similar-image scan in two modes. Mode 0 queries MediaStore for image paths, newest
 * first, and splits the existing files into chunks that HashWorker hashes in parallel. It then
 * buckets the hashes by their top 16 bits, groups near-identical hashes in each bucket with more
 * workers, merges the groups into activity.results, and posts a mode 1 task to
 * activity.mainHandler. Any other mode ends the scanning state, shows a summary of groups, files
 * and total size, then opens the duplicate browser or shows a no-results dialog. Each wait polls a
 * shared counter while activity.scanning stays true.
 */
package app.similarimage;

import app.ui3.DialogManager;

import app.util.ActivityUtil;

import app.dispatch10.DuplicateGroup;

import app.iplocation.listeners.TaskRunnable;

import util.ArrayListFactory;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileBrowserActivity;
import com.elderex.toolbox.functions.similarimagefinder.SimilarImageFinderActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SimilarImageScanTask implements Runnable {
    public final int mode;
    public final SimilarImageFinderActivity activity;

    public SimilarImageScanTask(SimilarImageFinderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int groupCount;
        int start = 0;
        switch (this.mode) {
            case 0: {
                SimilarImageFinderActivity activity = this.activity;
                Handler mainHandler = activity.mainHandler;
                ArrayList imageFiles = new ArrayList();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Only _data, the file path, is read from each row.
                String[] projection = new String[]{"_id", "_data", "_display_name", "_size", "date_added"};

                try {
                    Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, "date_added DESC");
                    if (cursor != null) {
                        try {
                            int dataColumn = cursor.getColumnIndexOrThrow("_data");
                            int total = cursor.getCount();

                            int position = 0;
                            // Stops early when scanning is cleared; progress is reported every 20
                            // rows, and rows whose file is missing still count.
                            while (cursor.moveToNext() && activity.scanning) {
                                String path = cursor.getString(dataColumn);
                                File file = new File(path);
                                // Rows whose path no longer exists or is not a regular file are
                                // skipped.
                                if (file.exists() && file.isFile()) {
                                    imageFiles.add(file);
                                }

                                ++position;
                                if (position % 20 == 0) {
                                    activity.sendProgress(String.format("正在扫描图片...\n进度：%d/%d", position, total));
                                }
                            }
                        } catch (Throwable error) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }

                            throw error;
                        }
                    }

                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    Log.e("SimilarImageFinder", "扫描图片时出错", e);
                    // A query failure is reported through the main handler; the scan carries on
                    // with the files collected so far.
                    mainHandler.post(new TaskRunnable(26, activity, e));
                }

                if (!imageFiles.isEmpty()) {
                    AtomicInteger scannedCount = activity.scannedCount;
                    int i = imageFiles.size();
                    // scannedCount becomes the progress total, and matchedCount is reset because
                    // HashWorker increments it once per file.
                    scannedCount.set(i);

                    activity.matchedCount.set(0);
                    Log.d("SimilarImageFinder", "开始计算相似度，总图片数: " + imageFiles.size());
                    activity.sendProgress("开始计算图片相似度...");

                    ArrayList hashEntries = new ArrayList();
                    Object hashLock = new Object();
                    ConcurrentHashMap mHashCache = activity.hashCache;
                    // The activity's cache is emptied before a new scan once it holds more than
                    // 1000 entries.
                    if (mHashCache.size() > 1000) {
                        mHashCache.clear();
                    }

                    // At least 30 files per chunk, otherwise about two chunks per thread; e.g.
                    // 1000 images with MAX_THREADS at 4 gives max(30, 125) = 125, so 8 chunks.
                    int chunkSize = Math.max(30, imageFiles.size() / (SimilarImageFinderActivity.MAX_THREADS * 2));
                    ArrayList chunks = new ArrayList();

                    int chunkEnd;
                    for (start = 0; start < imageFiles.size(); start = chunkEnd) {
                        chunkEnd = start + chunkSize;
                        // subList returns views backed by imageFiles, which is not modified after
                        // this point.
                        chunks.add(imageFiles.subList(start, Math.min(chunkEnd, imageFiles.size())));
                    }

                    AtomicInteger finishedChunks = new AtomicInteger(0);
                    Iterator<List<File>> chunkIterator = chunks.iterator();

                    while (chunkIterator.hasNext()) {
                        List<File> chunk = chunkIterator.next();
                        // Once scanning stops, the remaining chunks are never submitted, and the
                        // wait below exits on the scanning flag instead of the counter.
                        if (!activity.scanning) {
                            break;
                        }
                        activity.executor.execute(new HashWorker(activity, chunk, hashLock, hashEntries, finishedChunks, 0));
                    }

                    // Polls every 30 ms until every chunk's worker has counted itself done or
                    // scanning is cleared; an interrupt restores the thread's flag and stops the
                    // wait.
                    while (finishedChunks.get() < chunks.size() && activity.scanning) {
                        try {
                            Thread.sleep(30L);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }

                    // Grouping runs only if scanning is still on and at least one image was
                    // hashed.
                    if (activity.scanning && !hashEntries.isEmpty()) {
                        activity.sendProgress("正在分析相似图片组...");
                        HashMap groups = new HashMap();
                        new HashSet();

                        HashMap buckets = new HashMap();
                        Iterator<ImageHashEntry> entryIterator = hashEntries.iterator();

                        while (true) {
                            // The branch below runs once, after the entries are all bucketed or
                            // scanning has stopped, and dispatches the per-bucket grouping.
                            if (!entryIterator.hasNext() || !activity.scanning) {
                                ArrayList<Map<String, List<File>>> groupMaps = new ArrayList<>();
                                Object groupLock = new Object();
                                AtomicInteger finishedBuckets = new AtomicInteger(0);
                                Iterator<List<ImageHashEntry>> bucketIterator = buckets.values().iterator();

                                while (bucketIterator.hasNext()) {
                                    List<ImageHashEntry> bucketEntries = bucketIterator.next();
                                    if (!activity.scanning) {
                                        break;
                                    }
                                    // A single-entry bucket cannot form a group, so it is counted
                                    // as done without a worker; this lets finishedBuckets reach
                                    // buckets.size().
                                    if (bucketEntries.size() < 2) {
                                        finishedBuckets.incrementAndGet();
                                    } else {
                                        activity.executor.execute(new HashWorker(activity, bucketEntries, groupLock, groupMaps, finishedBuckets, 1));
                                    }
                                }

                                // The same polling wait as for hashing, at 50 ms intervals.
                                while (finishedBuckets.get() < buckets.size() && activity.scanning) {
                                    try {
                                        Thread.sleep(50L);
                                    } catch (InterruptedException e) {
                                        Thread.currentThread().interrupt();
                                        break;
                                    }
                                }

                                // Reading under groupLock pairs with the workers' synchronized
                                // adds to groupMaps.
                                synchronized (groupLock) {
                                    for (Map<String, List<File>> map : groupMaps) {
                                        groups.putAll(map);
                                    }
                                }

                                // Groups are published only if the scan was not cancelled.
                                if (activity.scanning) {
                                    activity.results.putAll(groups);
                                }
                                break;
                            }
                            ImageHashEntry entry = entryIterator.next();
                            Long hashValue = entry.hash;
                            // Entries are bucketed by the top 16 bits of their hash
                            int bucketKey = (int) (hashValue >>> 48);
                            // Hashes are compared only within one bucket, so two images whose
                            // hashes differ in any of the top 16 bits are never grouped together.
                            Long key = Long.valueOf(bucketKey);
                            // The bucket's list is created by the ArrayListFactory function the
                            // first time its key appears.
                            List bucketList = (List) buckets.computeIfAbsent(key, new ArrayListFactory(12));
                            bucketList.add(entry);
                        }
                    }
                }

                // Posted after empty, failed-query and cancelled scans alike, so the UI leaves the
                // scanning state.
                SimilarImageScanTask finishTask = new SimilarImageScanTask(activity, 1);
                mainHandler.post(finishTask);
                return;
            }
            default: {
                SimilarImageFinderActivity activity = this.activity;
                // Skips all UI work if the activity is finishing, destroyed, or has no binding.
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.binding != null) {
                    activity.scanning = false;
                    activity.showLoading(false);
                    activity.binding.actionButton.setText("重新扫描");
                    String text;
                    if (!activity.results.isEmpty()) {
                        Iterator groupIterator = activity.results.values().iterator();
                        groupCount = 0;
                        int fileCount = 0;
                        long totalSize = 0L;
                        while (groupIterator.hasNext()) {
                            List group = (List) groupIterator.next();
                            // Only groups with more than one file count; sizes come from
                            // File.length, which gives 0 for files deleted since the scan.
                            if (group.size() > 1) {
                                ++groupCount;
                                fileCount += group.size();
                                Iterator fileIterator = group.iterator();
                                while (fileIterator.hasNext()) {
                                    totalSize += ((File) fileIterator.next()).length();
                                }
                            }
                        }
                        if (totalSize <= 0L) {
                            text = "0 B";
                        } else {
                            String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                            // The unit index comes from the base-1024 log; e.g. 3,500,000 bytes
                            // gives log ≈ 2.17, so index 2, and 3500000/1048576 formats as 3.3 MB.
                            int exponent = (int) (Math.log10(totalSize) / Math.log10(1024.0));
                            text = String.format("%.1f %s", (double) totalSize / Math.pow(1024.0, exponent), units[exponent]);
                        }
                        text = String.format("扫描完成！\n共扫描 %d 个文件\n发现 %d 组相似图片\n共 %d 个文件\n总占用 %s", activity.scannedCount.get(), groupCount, fileCount, text);
                    } else {
                        text = String.format("扫描完成！\n共扫描 %d 个文件\n未发现相似图片", activity.scannedCount.get());
                    }
                    activity.binding.titleView.setText(text);

                    if (!activity.results.isEmpty()) {
                        ArrayList duplicateGroups = new ArrayList();
                        Iterator entryIterator = activity.results.entrySet().iterator();
                        while (entryIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) entryIterator.next();
                            if (((List) entry.getValue()).size() > 1) {
                                DuplicateGroup group = new DuplicateGroup();
                                group.setFiles(new ArrayList((List) entry.getValue()));
                                duplicateGroups.add(group);
                            }
                        }

                        // The groups reach the browser through a static field on ActivityUtil,
                        // while the intent only carries a flag; this screen then finishes.
                        ActivityUtil.duplicateGroups = duplicateGroups;
                        Intent intent = new Intent(activity.self, DuplicateFileBrowserActivity.class);
                        intent.putExtra("has_duplicate_files", true);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        // Reached when the scan produced no groups.
                        DialogManager.getInstance().showOkDialog(activity.self, "扫描完毕", "暂未发现相似图片");
                    }
                }
            }
        }

    }
}
