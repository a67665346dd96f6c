package model;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Turns a model (a uri, a url, a resource id ...) into a load task for the image loader, for the
 * models it accepts.
 */
public interface SwitchStateHolder {

    boolean accepts(Object model);

    ModelLoader.LoadData createTask(Object model, int width, int height, Options options);
}
