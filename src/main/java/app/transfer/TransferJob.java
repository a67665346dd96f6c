package app.transfer;

import app.cache2.ReportManager;
import app.download2.DownloadSession;

import events.DownloadListener2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import v6.ItemSnapshot;
import v6.StoredItem;

/**
 * The running download of one item: the workers of its chunks share the executor, and report
 * their bytes here so the item's progress and completion are known.
 */
public class TransferJob {
    public final ExecutorService executor;
    public final DownloadListener2 listener;
    public final StoredItem item;
    public final ReportManager config;
    public final DownloadSession session;
    public final List<ChunkWorker> workers = new CopyOnWriteArrayList<>();
    private long downloaded;
    private long lastRefreshTime;

    public TransferJob(ExecutorService executor, DownloadListener2 listener, StoredItem item, ReportManager config, DownloadSession session) {
        this.executor = executor;
        this.listener = listener;
        this.item = item;
        this.config = config;
        this.session = session;
        // A resumed ranged download keeps the bytes its chunks already hold; a single-stream one
        // starts over.
        if (item.chunks != null && item.singleThread == 0) {
            for (ItemSnapshot chunk : item.chunks) {
                downloaded += chunk.progress;
            }
        }
    }

    // Adds the bytes a worker has just written; progress is reported at most once a second.
    public synchronized void onProgress(long length) {
        downloaded += length;
        item.progress = downloaded;
        long now = System.currentTimeMillis();
        if (now - lastRefreshTime > 1000) {
            lastRefreshTime = now;
            listener.onItemChanged(item);
        }
    }

    // A worker reached the end of its chunk. The item is complete once the chunks together hold
    // every byte, or when the single stream has ended.
    public synchronized void onChunkDone() {
        if (item.status == 5) {
            return;
        }
        if (item.singleThread == 1 || downloaded >= item.totalLength) {
            item.progress = downloaded;
            item.status = 5;
            listener.onItemChanged(item);
        }
    }
}
