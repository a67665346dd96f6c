package app.adapters;

import com.google.gson.TypeAdapter;

/**
 * The type adapter of collection fields.
 */
public abstract class CollectionTypeAdapter<T> extends TypeAdapter<T> {
}
