package shape;

import com.bumptech.glide.ImageLoader;

/** Image loader of type 0 (also the fallback) in CommonUtils.createImageLoader. */
public final class PlainImageLoader implements ImageLoader {
}
