// Stand-in for hjq GsonFactory (com.hjq.gson.factory), written for this app: hands the work on to
// Gson's own internal type adapter factories.
package com.hjq.gson.factory.element;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.constructor.MainConstructor;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final TypeAdapterFactory delegate;

    public ReflectiveTypeAdapterFactory(MainConstructor mainConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        ConstructorConstructor constructorConstructor = mainConstructor.getConstructorConstructor();
        delegate = new com.google.gson.internal.bind.ReflectiveTypeAdapterFactory(constructorConstructor, fieldNamingPolicy,
                excluder, new JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor),
                Collections.emptyList());
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Only the app's own classes are read field by field: plain values, arrays, enums, collections, maps and
        // the JDK's types are left to the factories the app registers before this one and to Gson's own.
        Class<? super T> raw = typeToken.getRawType();
        if (raw.getName().startsWith("java.") || raw.isArray() || raw.isPrimitive() || raw.isEnum() || Enum.class.isAssignableFrom(raw)
                || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                || JsonElement.class.isAssignableFrom(raw) || raw.getAnnotation(JsonAdapter.class) != null
                || typeToken.getType() instanceof java.lang.reflect.GenericArrayType) {
            return null;
        }
        return delegate.create(gson, typeToken);
    }
}
