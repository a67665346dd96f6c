package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Turns a decoded drawable resource into the resource of another type (its compressed bytes).
 */
public interface Reporter {
    Resource compressBitmap(Resource resource, Options options);
}
