/*
 * Describes one download for DownloadStarterThread: URL, media type code, optional name and size,
 * plus a parse response that is forwarded to the download service.
 */
package app.download;

import com.elderex.toolbox.entity.ParseResponse;

public final class DownloadItem {
    public ParseResponse response;
    public final long size;
    public final int type;
    public final String url;
    public final String name;

    public DownloadItem(String url, int type, String name, long size) {
        this.url = url;
        this.size = size;
        this.type = type;
        this.name = name;
    }
}
