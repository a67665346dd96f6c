package events;

import android.os.Handler;
import android.os.Looper;

import app.download2.DownloadSession;
import app.exception.AppException;
import app.media4.PlaybackListener;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import storage.DatabaseHelper;
import v6.StoredItem;

/**
 * The download manager's side of every change of an item: the item is saved, its listener is
 * told on the main thread, and an item that ended (completed or failed) frees its place so the
 * next waiting item starts.
 */
public class DownloadListener2 {
    public final DownloadSession session;
    public final DatabaseHelper database;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadListener2(DownloadSession session, DatabaseHelper database) {
        this.session = session;
        this.database = database;
    }

    public void onItemChanged(final StoredItem item) {
        final int status = item.status;
        if (status != 6) {
            database.save(item);
        }
        if (status == 5 || status == 7) {
            ((ConcurrentHashMap) session.state).remove(item.id);
        }
        final long progress = item.progress;
        final long totalLength = item.totalLength;
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlaybackListener listener = item.listener;
                if (listener != null) {
                    switch (status) {
                        case 1:
                            listener.onStart();
                            break;
                        case 2:
                            listener.onProgress2(progress, totalLength);
                            break;
                        case 4:
                            listener.onStop();
                            break;
                        case 5:
                            listener.onComplete();
                            break;
                        case 7:
                            listener.onStateChanged(item.exception);
                            break;
                        default:
                            break;
                    }
                }
                if (status == 5 || status == 7) {
                    startNextWaiting();
                }
            }
        });
    }

    public void onFailure(StoredItem item, AppException exception) {
        synchronized (item) {
            if (item.status == 7) {
                return;
            }
            item.exception = exception;
            item.status = 7;
        }
        onItemChanged(item);
    }

    // Runs on the main thread, as addTask does, so the session's list is only touched there.
    private void startNextWaiting() {
        for (StoredItem waiting : (ArrayList<StoredItem>) session.list) {
            if (waiting.status == 3) {
                session.enqueueTask(waiting);
                return;
            }
        }
    }
}
