package app.adapters;

import com.google.gson.TypeAdapter;

/**
 * The type adapter of map fields.
 */
public abstract class MapTypeAdapter<T> extends TypeAdapter<T> {
}
