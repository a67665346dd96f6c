/*
 * Binds one reflected field to the given name and serialize and deserialize flags, and settles in
 * its constructor the TypeAdapter that reads and writes the field's value. A @JsonAdapter on the
 * field wins and is built through the supplied AdapterConstructorFactory. Otherwise Gson's adapter
 * for the field's declared TypeToken is used.
 */
package app.json2;

import app.adapters.CollectionTypeAdapter;
import app.adapters.MapTypeAdapter;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import app.collections.AdapterConstructorFactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;

public final class ReflectiveFieldBinding {
    public final Gson gson;
    public final Field field;
    public final TypeToken fieldType;
    public final String name;
    public final boolean serialized;
    public final boolean deserialized;
    public final TypeAdapter typeAdapter;

    public ReflectiveFieldBinding(String name, boolean serialized, boolean deserialized, Gson gson, AdapterConstructorFactory constructorFactory, Field field, TypeToken fieldType, String ignoredName) {
        this.gson = gson;
        this.field = field;
        this.fieldType = fieldType;
        this.name = name;
        this.serialized = serialized;
        this.deserialized = deserialized;
        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        TypeAdapter adapter;
        if (annotation != null) {
            Class<TypeAdapter> typeAdapterClass = TypeAdapter.class;
            Class adapterClass = annotation.value();
            // The annotation's class is checked as a TypeAdapter first, then as a
            // TypeAdapterFactory; a class that is neither throws IllegalArgumentException when the
            // binding is built.
            if (typeAdapterClass.isAssignableFrom(adapterClass)) {
                adapter = (TypeAdapter) constructorFactory.get(gson, TypeToken.get(adapterClass)).construct();
            } else {
                if (!TypeAdapterFactory.class.isAssignableFrom(adapterClass)) {
                    throw new IllegalArgumentException("@JsonAdapter value must be TypeAdapter or TypeAdapterFactory reference.");
                }
                // The factory is asked for an adapter of this field's type and may return null,
                // which leads to the Gson fallback below.
                adapter = ((TypeAdapterFactory) constructorFactory.get(gson, TypeToken.get(adapterClass)).construct()).create(gson, fieldType);
            }
            if (adapter != null) {
                // nullSafe wraps the custom adapter so that a JSON null is written and read
                // without calling it.
                adapter = adapter.nullSafe();
            }
        } else {
            adapter = null;
        }
        // Fall back to the adapter registered with Gson for the field's type.
        if (adapter == null) {
            adapter = gson.getAdapter(fieldType);
        }
        if (adapter instanceof CollectionTypeAdapter) {
            TypeToken.get(field.getDeclaringClass());
        }
        if (adapter instanceof ObjectTypeAdapter) {
            TypeToken.get(field.getDeclaringClass());
        }
        if (adapter instanceof MapTypeAdapter) {
            TypeToken.get(field.getDeclaringClass());
        }
        this.typeAdapter = adapter;
    }
}
