package app.options;

import app.download.DownloadListener2;

import java.io.File;

/** A cache of downloaded files: getCacheFile the file kept for a key (null if none), download fetches it, clear empties the cache. */
public interface OptionsProvider {

    File getCacheFile(CacheKey key);

    void download(CacheKey key, DownloadListener2 callback);

    void clear();
}
