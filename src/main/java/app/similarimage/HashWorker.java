/*
 * Worker that runs on the activity's executor in one of two modes: mode 0 hashes a chunk of image
 * files into ImageHashEntry objects, and mode 1 groups a bucket of entries whose hashes are
 * near-identical. Both modes collect into local structures, append them to a shared list under the
 * shared lock, then increment a shared counter that the scanning thread polls to learn when all
 * workers are done. Each loop stops early once activity.scanning becomes false, but the worker
 * still publishes what it has and counts itself finished.
 */
package app.similarimage;

import android.util.Log;

import com.elderex.toolbox.functions.similarimagefinder.SimilarImageFinderActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.text.StringUtils;

public final class HashWorker implements Runnable {
    public final int mode;
    public final SimilarImageFinderActivity activity;
    /**
     * Holds File objects in mode 0 and ImageHashEntry objects in mode 1, so it is kept as a raw
     * List.
     */
    public final List files;
    public final Object lock;
    /**
     * Shared output: mode 0 adds ImageHashEntry items, and mode 1 adds one map of groups per
     * worker.
     */
    public final ArrayList results;
    public final AtomicInteger counter;

    public HashWorker(SimilarImageFinderActivity activity, List files, Object lock, ArrayList results, AtomicInteger counter, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.files = files;
        this.lock = lock;
        this.results = results;
        this.counter = counter;
    }

    private void hashFiles() {
        SimilarImageFinderActivity activity = this.activity;
        List<File> files = this.files;
        Object lock = this.lock;
        ArrayList<ImageHashEntry> results = this.results;
        AtomicInteger counter = this.counter;

        ArrayList<ImageHashEntry> entries = new ArrayList<>(files.size());

        for (File file : files) {
            if (!activity.scanning) {
                break;
            }

            try {
                String path = file.getAbsolutePath();
                Long hash = ImageHashUtils.computeHash(file);
                // Files that fail to decode give null and are skipped, but they still count toward
                // progress below.
                if (hash != null) {
                    entries.add(new ImageHashEntry(path, hash));
                }
            } catch (Exception e) {
                Log.e("SimilarImageFinder", "处理图片时出错: " + file.getAbsolutePath(), e);
            }

            // matchedCount is shared by all workers as the processed-file counter; progress is
            // sent on every 10th file, e.g. 10/250 and 20/250, against the total held in
            // scannedCount.
            int processed = activity.matchedCount.incrementAndGet();
            if (processed % 10 == 0) {
                activity.sendProgress(String.format("正在计算图片哈希值...\n进度：%d/%d", processed, activity.scannedCount.get()));
            }
        }

        // Entries are buffered locally so the shared lock is taken once per chunk rather than once
        // per file.
        synchronized (lock) {
            results.addAll(entries);
        }
        // Incremented only after publishing, so once the waiter sees the count reach the number of
        // chunks, every chunk's entries are in results.
        counter.incrementAndGet();
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                hashFiles();
                return;
            }
        }

        SimilarImageFinderActivity activity = this.activity;
        List files = this.files;
        Object lock = this.lock;
        ArrayList results = this.results;
        AtomicInteger counter = this.counter;
        HashMap<String, List<File>> localResults = new HashMap<>();
        // Paths already placed in a group; they are skipped both as group seeds and as candidates.
        HashSet<String> processableFiles = new HashSet<>();

        int i;
        for (i = 0; i < files.size() && activity.scanning; ++i) {
            ImageHashEntry entry = (ImageHashEntry) files.get(i);
            String path = entry.path;
            if (!processableFiles.contains(path)) {
                ArrayList group = new ArrayList();
                group.add(new File(path));

                int mPathPrefixLength;
                // Only later entries are compared, so each pair in the bucket is tested once.
                for (mPathPrefixLength = i + 1; mPathPrefixLength < files.size() && activity.scanning; ++mPathPrefixLength) {
                    ImageHashEntry other = (ImageHashEntry) files.get(mPathPrefixLength);
                    String otherPath = other.path;
                    if (!processableFiles.contains(otherPath)) {
                        try {
                            // The test passes for at most 3 differing bits: 3 gives 1 - 3/64 ≈
                            // 0.953, while 4 gives 0.9375.
                            long hash1 = entry.hash;
                            long hash2 = other.hash;
                            // Share of equal bits between the two 64-bit average hashes
                            if (1.0 - Long.bitCount(hash1 ^ hash2) / 64.0 > 0.95) {
                                group.add(new File(otherPath));
                                processableFiles.add(otherPath);
                            }
                        } catch (Exception e) {
                            Log.e("SimilarImageFinder", StringUtils.format("计算相似度时出错: ", path, " vs ", otherPath), e);
                        }
                    }
                }

                if (group.size() > 1) {
                    // Groups are keyed by the list's hashCode as a string; a seed with no match is
                    // dropped and stays free to join a later group.
                    localResults.put(String.valueOf(group.hashCode()), group);
                    processableFiles.add(path);
                }
            }
        }

        synchronized (lock) {
            // Each mode 1 worker contributes exactly one map, which may be empty.
            results.add(localResults);
        }
        counter.incrementAndGet();
    }
}
