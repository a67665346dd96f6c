package imageload.engine;

import com.bumptech.glide.load.model.ModelLoader.LoadData;

/** The state of a load from source that the fetch callbacks read and set. */
public final class SourceGenerator {
    public DecodeHelper helper;
    public FetcherReadyCallback callback;
    public Object dataToCache;
    public LoadData loadData;
    public DataCacheKey originalKey;
}
