package app.decode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import model.SwitchStateHolder;

/**
 * A stream loader handing on to the loader it wraps (the registry's loader for the model class);
 * kind 1 is the only kind made.
 */
public final class StreamDecoder implements Decoder<InputStream> {
    public final SwitchStateHolder loader;
    public final int kind;

    public StreamDecoder(SwitchStateHolder loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public boolean accepts(Object model) {
        return loader.accepts(model);
    }

    @Override
    public ModelLoader.LoadData createTask(Object model, int width, int height, Options options) {
        return loader.createTask(model, width, height, options);
    }
}
