package app.loader;

import model.SwitchStateHolder;

/** Makes an image loader for one kind of model, from the loaders the registry already has. */
public interface Clock {
    SwitchStateHolder createResourceLoader(LoaderRegistry registry);
}
