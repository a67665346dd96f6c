package C2;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Shape under a shrunk name, from CallbackDispatcher (app.cache2): Glide's ModelLoaderFactory under
 * the member name the hub uses; build hands on to createLoader, teardown is Glide's own.
 */
public interface s_2 extends ModelLoaderFactory {
    ModelLoader createLoader(MultiModelLoaderFactory multiFactory);

    @Override
    default ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return createLoader(multiFactory);
    }
}
