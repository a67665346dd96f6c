/*
 * Runs the duplicate scan in two phases chosen by type. Type 0 does the background work: it passes
 * primary storage, several of its standard folders and the root of every other storage volume to
 * scanDirectory, keeps the size buckets holding more than one file, submits those files to a pool
 * of three threads and prunes hash buckets to those with at least two files. It then posts a type
 * 1 task to the main handler, which resets the screen, totals the duplicates and either reports
 * none or hands sorted DuplicateGroup objects to DuplicateFileBrowserActivity. Both phases share
 * state held on the activity.
 */
package app.dispatch10;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import app.binding.LottieCardBinding;

import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileBrowserActivity;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileCheckerActivity;

import app.ui3.DialogManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch9.ItemComparator;

import app.text.StringUtils;

import app.dispatch8.BackgroundTaskRunnable;

import app.util.ActivityUtil;
import android.view.View;

public final class ScanTask implements Runnable {

    public final int type;

    public final DuplicateFileCheckerActivity activity;

    public ScanTask(DuplicateFileCheckerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.type) {
            case 0: {
                DuplicateFileCheckerActivity activity = this.activity;
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                activity.scanDirectory(externalStorageDirectory);
                activity.scanDirectory(new File(externalStorageDirectory, "DCIM"));
                activity.scanDirectory(new File(externalStorageDirectory, "Pictures"));
                activity.scanDirectory(new File(externalStorageDirectory, "Download"));
                activity.scanDirectory(new File(externalStorageDirectory, "Documents"));
                activity.scanDirectory(new File(externalStorageDirectory, "Movies"));
                activity.scanDirectory(new File(externalStorageDirectory, "Music"));
                // getExternalFilesDirs gives one app folder per mounted volume; the path before
                // Android/data is that volume's root, which is scanned unless it is the primary
                // storage already passed above.
                for (File file : activity.getExternalFilesDirs(null)) {
                    if (file != null) {
                        String absolutePath = file.getAbsolutePath();
                        int indexOf = absolutePath.indexOf("Android/data");
                        if (indexOf > 0) {
                            File storageRoot = new File(absolutePath.substring(0, indexOf));
                            if (storageRoot.exists() && !storageRoot.getAbsolutePath().equals(externalStorageDirectory.getAbsolutePath())) {
                                activity.scanDirectory(storageRoot);
                            }
                        }
                    }
                }
                int groupCount = 0;
                int fileCount = 0;
                // Only buckets with two or more files can hold duplicates; for bucket sizes 3, 1
                // and 2 this gives groupCount 2 and fileCount 5.
                for (Map.Entry entry : (Set<Map.Entry>) activity.sizeBuckets.entrySet()) {
                    if (((List) entry.getValue()).size() > 1) {
                        groupCount++;
                        fileCount = ((List) entry.getValue()).size() + fileCount;
                    }
                }
                Handler handler = activity.mainHandler;
                // Leaving this block early skips the cleanup when the scan is stopped
                cleanup: {
                    // With no candidate groups the pool is never created and the code goes
                    // straight to posting the result phase.
                    if (groupCount != 0) {
                        handler.post(new ProgressUpdater(activity, groupCount, fileCount, 0));
                        // The shared counters are reset before any task starts, so they describe
                        // only this scan's files.
                        activity.totalHashCount.set(fileCount);
                        activity.processed.set(0);
                        ExecutorService pool = Executors.newFixedThreadPool(3);
                        for (Map.Entry entry : (Set<Map.Entry>) activity.sizeBuckets.entrySet()) {
                            if (((List) entry.getValue()).size() > 1) {
                                // Keyed by canonical path so one file reached by several paths is hashed once
                                HashMap pathMap = new HashMap();
                                for (File file : (List<File>) entry.getValue()) {
                                    try {
                                        pathMap.put(file.getCanonicalPath(), file);
                                    } catch (IOException e) {
                                        pathMap.put(file.getAbsolutePath(), file);
                                    }
                                }
                                Iterator it = pathMap.values().iterator();
                                while (it.hasNext()) {
                                    // Each distinct file becomes one task on the pool, which also
                                    // receives this scan's fileCount.
                                    pool.execute(new BackgroundTaskRunnable(activity, (File) it.next(), fileCount, fileCount, 3));
                                }
                            }
                        }
                        // shutdown lets queued tasks finish while refusing new ones; the loop then
                        // polls every 100 ms until all have ended.
                        pool.shutdown();
                        try {
                            while (!pool.isTerminated()) {
                                // A cleared scanning flag or an interrupt cancels the remaining
                                // tasks with shutdownNow and skips pruning, though the result
                                // phase below is still posted.
                                if (!activity.scanning || Thread.currentThread().isInterrupted()) {
                                    pool.shutdownNow();
                                    break cleanup;
                                }
                                Thread.sleep(100L);
                            }
                        } catch (InterruptedException e) {
                            pool.shutdownNow();
                            // Restores the interrupt status that catching InterruptedException
                            // cleared, so later code on this thread can still see it.
                            Thread.currentThread().interrupt();
                            break cleanup;
                        }
                        // Keys of hash buckets holding fewer than two files are gathered first and
                        // removed in a second pass, leaving only sets of two or more.
                        ArrayList singleKeys = new ArrayList();
                        for (Map.Entry entry : (Set<Map.Entry>) activity.hashBuckets.entrySet()) {
                            if (((List) entry.getValue()).size() <= 1) {
                                singleKeys.add((String) entry.getKey());
                            }
                        }
                        Iterator keyIterator = singleKeys.iterator();
                        while (keyIterator.hasNext()) {
                            activity.hashBuckets.remove((String) keyIterator.next());
                        }
                        singleKeys.clear();
                        // The size buckets are not read again after this point, so they are
                        // cleared to free their file lists.
                        activity.sizeBuckets.clear();
                        System.gc();
                    }
                }
                // The result phase touches views, so it is posted to the main handler rather than
                // run here.
                handler.post(new ScanTask(activity, 1));
                // shutdown stops activity.executor from accepting new tasks without ending work
                // already running, so this task still returns normally.
                activity.executor.shutdown();
                break;
            }
            default: {
                DuplicateFileCheckerActivity activity = this.activity;
                // The result phase does nothing if the activity is finishing, destroyed or has no
                // binding; scanning is cleared only past these checks.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    LottieCardBinding binding = activity.binding;
                    if (binding != null) {
                        activity.scanning = false;
                        binding.animationView.pauseAnimation();
                        activity.binding.animationView.setVisibility(View.INVISIBLE);
                        activity.binding.iconView.setVisibility(View.VISIBLE);
                        activity.binding.actionButton.setVisibility(View.VISIBLE);
                        activity.binding.actionButton.setText("重新扫描");
                        long totalSize = 0;
                        long freeableSize = 0;
                        int duplicateGroupCount = 0;
                        // Totals use the current length of each set's first file; a set of three
                        // 10 MB files adds 30 MB to totalSize, 20 MB to freeableSize and 3 to the
                        // count in i.
                        for (List list : (Collection<List>) activity.hashBuckets.values()) {
                            if (list.size() > 1) {
                                duplicateGroupCount++;
                                i += list.size();
                                long length = ((File) list.get(0)).length();
                                totalSize += list.size() * length;
                                freeableSize += (list.size() - 1) * length;
                            }
                        }
                        String message = duplicateGroupCount > 0 ? "扫描完成！\n共扫描 " + activity.fileCount + " 个文件\n发现 " + duplicateGroupCount + " 组重复文件\n共 " + i + " 个文件\n总占用 " + DuplicateFileCheckerActivity.formatFileSize(totalSize) + "\n可释放 " + DuplicateFileCheckerActivity.formatFileSize(freeableSize) : StringUtils.concat(new StringBuilder("扫描完成！\n共扫描 "), activity.fileCount, " 个文件\n未发现重复文件");
                        activity.binding.titleView.setText(message);
                        // With no duplicates the user gets a dialog and stays on this screen,
                        // whose button now offers a rescan.
                        if (duplicateGroupCount == 0) {
                            DialogManager.getInstance().showOkDialog(activity.context, "扫描完毕", "暂未发现重复文件");
                            break;
                        } else {
                            ConcurrentHashMap hashGroups = activity.hashBuckets;
                            ArrayList groups = new ArrayList();
                            for (Map.Entry entry : (Set<Map.Entry>) hashGroups.entrySet()) {
                                if (((List) entry.getValue()).size() > 1) {
                                    DuplicateGroup duplicateGroup = new DuplicateGroup();
                                    // Each group is built from a copy of the bucket's list, so
                                    // later changes to hashBuckets do not reach it.
                                    ArrayList files = new ArrayList((Collection) entry.getValue());
                                    if (!files.isEmpty()) {
                                        duplicateGroup.fileSize = ((File) files.get(0)).length();
                                    }
                                    duplicateGroup.setFiles(files);
                                    groups.add(duplicateGroup);
                                }
                            }
                            groups.sort(new ItemComparator(1));
                            // The groups are handed over through the static
                            // ActivityUtil.duplicateGroups field; the Intent carries only a
                            // boolean extra.
                            ActivityUtil.duplicateGroups = groups;
                            Intent intent = new Intent(activity.context, DuplicateFileBrowserActivity.class);
                            intent.putExtra("has_duplicate_files", true);
                            activity.startActivity(intent);
                            activity.finish();
                            break;
                        }
                    }
                }
                break;
            }
        }
    }
}
