package C2;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;

/**
 * Shape under a shrunk name, from CallbackDispatcher (app.cache2): Glide's
 * AssetUriLoader.AssetFetcherFactory under the member name the hub uses; buildFetcher hands on to
 * createFetcher.
 */
public interface a_2 extends AssetUriLoader.AssetFetcherFactory {
    DataFetcher createFetcher(AssetManager assetManager, String path);

    @Override
    default DataFetcher buildFetcher(AssetManager assetManager, String path) {
        return createFetcher(assetManager, path);
    }
}
