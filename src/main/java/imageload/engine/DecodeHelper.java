package imageload.engine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The settings of one decode that a generator reads. */
public final class DecodeHelper {
    public DiskCacheStrategy diskCacheStrategy;
}
