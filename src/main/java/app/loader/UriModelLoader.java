/*
 * Glide model loader for MediaStore content URIs on API 29 and later. It builds a UriFetcher that
 * receives both delegate loaders and the request size, options and data class.
 */
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import model.SwitchStateHolder;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriModelLoader implements SwitchStateHolder {
    public final Context appContext;
    public final SwitchStateHolder fileFetcher;
    public final Class dataClass;
    public final SwitchStateHolder uriFetcher;

    public UriModelLoader(Context context, SwitchStateHolder fileLoader, SwitchStateHolder uriLoader, Class cls) {
        // Keeps the application context, so the loader does not hold on to an activity.
        this.appContext = context.getApplicationContext();
        this.fileFetcher = fileLoader;
        this.uriFetcher = uriLoader;
        this.dataClass = cls;
    }

    @Override // model.SwitchStateHolder
    public final boolean accepts(Object model) {
        Uri uri = (Uri) model;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && com.bumptech.glide.load.data.mediastore.MediaStoreUtil.isMediaStoreUri(uri);
    }

    @Override // model.SwitchStateHolder
    public final ModelLoader.LoadData createTask(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // The URI itself, wrapped in ObjectKey, is the cache key, so size and options do not
        // change it.
        return new ModelLoader.LoadData(new ObjectKey(uri), new UriFetcher(this.appContext, this.fileFetcher, this.uriFetcher, uri, width, height, options, this.dataClass));
    }
}
