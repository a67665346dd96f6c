package model;

import com.bumptech.glide.util.LruCache;

/**
 * The store of the image loader's model cache: at most maxSize entries, least recently used
 * first out; an evicted key goes back to the key pool.
 */
public class DownloadFragment extends LruCache {
    public DownloadFragment(long maxSize) {
        super(maxSize);
    }

    @Override
    protected void onItemEvicted(Object key, Object item) {
        ((ActionCallback) key).release();
    }
}
