package m3u8;

import app.download.FileInfoListener;
import app.imagesearch.StringItemBinder;
import app.theme2.CommonUtils;

import java.io.IOException;

/**
 * Sizes an m3u8 playlist on this thread and reports it to the listener like HeadRequestThread
 * does for a plain file. urls[0] holds the playlist url and, after sizing, the last nested
 * playlist visited; that url is the one reported.
 */
public final class M3u8DownloadThread extends Thread {
    public final String url;
    public final String name;
    public final String[] urls;
    public final FileInfoListener listener;

    public M3u8DownloadThread(String url, String name, String[] urls, FileInfoListener fileInfoListener) {
        this.url = url;
        this.name = name;
        this.urls = urls;
        this.listener = fileInfoListener;
    }

    @Override
    public final void run() {
        super.run();
        try {
            long size = CommonUtils.calculateM3u8Size(this.url, new StringItemBinder(this.urls));
            this.listener.onSuccess(size, this.urls[0], "application/vnd.apple.mpegurl", this.name);
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onError(e.getMessage());
        }
    }
}
