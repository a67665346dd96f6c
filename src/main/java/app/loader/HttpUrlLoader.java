/*
 * Glide model loader that fetches GlideUrl models over HTTP. It can deduplicate equal URLs through
 * an LRU cache, so repeat requests reuse one GlideUrl instance. The fetch timeout comes from the
 * TIMEOUT option.
 */
package app.loader;

import app.callbacks4.CallbackAdapter;

import com.bumptech.glide.util.LruCache;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

import model.ActionCallback;
import model.DownloadFragment;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;
import model.SwitchStateHolder;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

public final class HttpUrlLoader implements SwitchStateHolder {
    /**
     * Memory-only option; requests that don't set it give HttpUrlFetcher 2500 milliseconds.
     */
    public static final Option TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final CallbackAdapter modelCache;

    @Override // model.SwitchStateHolder
    public final boolean accepts(Object model) {
        return true;
    }

    public HttpUrlLoader(CallbackAdapter modelCache) {
        this.modelCache = modelCache;
    }

    @Override // model.SwitchStateHolder
    public final ModelLoader.LoadData createTask(Object model, int width, int height, Options options) {
        GlideUrl glideUrl = (GlideUrl) model;
        CallbackAdapter adapter = this.modelCache;
        if (adapter != null) {
            ActionCallback key = ActionCallback.obtain(glideUrl);
            LruCache cache = (DownloadFragment) adapter.payload;
            Object cached = cache.get(key);
            // The lookup key goes back to the shared static pool right after the get, under the
            // pool's lock.
            ArrayDeque pool = ActionCallback.pool;
            synchronized (pool) {
                pool.offer(key);
            }
            GlideUrl cachedGlideUrl = (GlideUrl) cached;
            if (cachedGlideUrl == null) {
                // A separately obtained key is stored, so the cache never holds the key just
                // returned to the pool.
                cache.put(ActionCallback.obtain(glideUrl), glideUrl);
            } else {
                glideUrl = cachedGlideUrl;
            }
        }
        return new ModelLoader.LoadData(glideUrl, new HttpUrlFetcher(glideUrl, ((Integer) options.get(TIMEOUT)).intValue()));
    }
}
