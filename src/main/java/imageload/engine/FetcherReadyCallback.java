package imageload.engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/** What a source generator reports to once a fetch ends: data ready, failed, or to be run again. */
public interface FetcherReadyCallback {
    void reschedule();

    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);
}
