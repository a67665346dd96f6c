package app.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.List;

import model.SwitchStateHolder;

/**
 * The loader for one model class and data class pair, taken from the image loader's registry:
 * a model is accepted when a registered loader handles it and gives data of that class; the task
 * comes from the first such loader.
 */
public final class RegistryLoader implements SwitchStateHolder {
    public final Context context;
    public final Class modelClass;
    public final Class dataClass;

    public RegistryLoader(Context context, Class modelClass, Class dataClass) {
        this.context = context;
        this.modelClass = modelClass;
        this.dataClass = dataClass;
    }

    @Override
    public boolean accepts(Object model) {
        if (!modelClass.isInstance(model)) {
            return false;
        }
        try {
            return !Glide.get(context).getRegistry().getModelLoaders(model).isEmpty();
        } catch (Registry.NoModelLoaderAvailableException e) {
            return false;
        }
    }

    @Override
    public ModelLoader.LoadData createTask(Object model, int width, int height, Options options) {
        List<ModelLoader<Object, ?>> loaders = Glide.get(context).getRegistry().getModelLoaders(model);
        for (ModelLoader loader : loaders) {
            ModelLoader.LoadData loadData = loader.buildLoadData(model, width, height, options);
            if (loadData != null && dataClass.isAssignableFrom(loadData.fetcher.getDataClass())) {
                return loadData;
            }
        }
        return null;
    }
}
