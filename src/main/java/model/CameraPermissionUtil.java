package model;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader;
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader;

/**
 * Loads thumbnails of media store uris, handing on to Glide's own loaders. kind 1: image
 * thumbnails; 2: video thumbnails.
 */
public final class CameraPermissionUtil implements SwitchStateHolder {
    public final ModelLoader loader;

    public CameraPermissionUtil(Context context, int kind) {
        this.loader = kind == 2 ? new MediaStoreVideoThumbLoader(context) : new MediaStoreImageThumbLoader(context);
    }

    @Override
    public boolean accepts(Object model) {
        return loader.handles(model);
    }

    @Override
    public ModelLoader.LoadData createTask(Object model, int width, int height, Options options) {
        return loader.buildLoadData(model, width, height, options);
    }
}
