package app.loader;

import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import model.SwitchStateHolder;

/**
 * Loads an Android resource id by turning it into its android.resource:// uri and handing that to
 * the uri loader.
 */
public final class ResourceFileLoader implements SwitchStateHolder {
    public final Resources resources;
    public final SwitchStateHolder uriLoader;

    public ResourceFileLoader(Resources resources, SwitchStateHolder uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean accepts(Object model) {
        return model instanceof Integer;
    }

    // An id with no resource behind it gives no load task.
    @Override
    public ModelLoader.LoadData createTask(Object model, int width, int height, Options options) {
        int id = (Integer) model;
        Uri uri;
        try {
            uri = Uri.parse("android.resource://" + resources.getResourcePackageName(id) + '/'
                    + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            Log.w("ResourceLoader", "Received invalid resource id: " + id, e);
            return null;
        }
        return uriLoader.createTask(uri, width, height, options);
    }
}
