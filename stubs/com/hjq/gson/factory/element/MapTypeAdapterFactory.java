// Stand-in for hjq GsonFactory (com.hjq.gson.factory), written for this app: hands the work on to
// Gson's own internal type adapter factories.
package com.hjq.gson.factory.element;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.constructor.MainConstructor;

public class MapTypeAdapterFactory implements TypeAdapterFactory {
    private final TypeAdapterFactory delegate;

    public MapTypeAdapterFactory(MainConstructor mainConstructor) {
        delegate = new com.google.gson.internal.bind.MapTypeAdapterFactory(mainConstructor.getConstructorConstructor(), false);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        return delegate.create(gson, typeToken);
    }
}
