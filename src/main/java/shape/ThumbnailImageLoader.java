package shape;

import com.bumptech.glide.ImageLoader;

/** Image loader of type 1 in CommonUtils.createImageLoader. */
public final class ThumbnailImageLoader implements ImageLoader {
}
