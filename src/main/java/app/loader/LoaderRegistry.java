package app.loader;

import model.SwitchStateHolder;

/** The registered image loaders: gives the loader that turns the model class into the data class. */
public interface LoaderRegistry {
    SwitchStateHolder build(Class modelClass, Class dataClass);
}
