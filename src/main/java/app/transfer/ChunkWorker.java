package app.transfer;

import android.os.Process;

import app.cache2.ReportManager;
import app.exception.AppException;

import events.DownloadListener2;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import v6.ItemSnapshot;
import v6.StoredItem;

/**
 * Downloads one chunk of an item into its place in the file. With ranges it asks for the bytes
 * of the chunk not yet written; a single stream is read from the start.
 */
public class ChunkWorker implements Runnable {
    public final ItemSnapshot chunk;
    public final DownloadListener2 listener;
    public final ReportManager config;
    public final StoredItem item;
    public final TransferJob job;

    public ChunkWorker(ItemSnapshot chunk, DownloadListener2 listener, ReportManager config, StoredItem item, TransferJob job) {
        this.chunk = chunk;
        this.listener = listener;
        this.config = config;
        this.item = item;
        this.job = job;
    }

    @Override
    public void run() {
        Process.setThreadPriority(10);
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        RandomAccessFile file = null;
        try {
            connection = (HttpURLConnection) new URL(chunk.uri).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            if (item.singleThread == 0) {
                connection.setRequestProperty("Range", "bytes=" + (chunk.start + chunk.progress) + "-" + chunk.end);
            } else {
                chunk.progress = 0L;
            }
            int responseCode = connection.getResponseCode();
            if (responseCode != 200 && responseCode != 206) {
                throw new AppException("UnSupported response code:" + responseCode);
            }
            file = new RandomAccessFile(chunk.path, "rw");
            file.seek(chunk.start + chunk.progress);
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                // A paused, removed or failed item stops its workers.
                int status = item.status;
                if (status == 4 || status == 6 || status == 7) {
                    return;
                }
                file.write(buffer, 0, length);
                chunk.progress += length;
                job.onProgress(length);
            }
            job.onChunkDone();
        } catch (AppException e) {
            listener.onFailure(item, e);
        } catch (IOException e) {
            listener.onFailure(item, new AppException("IO error", e));
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (file != null) {
                    file.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
