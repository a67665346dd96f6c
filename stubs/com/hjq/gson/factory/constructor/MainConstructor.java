// Stand-in for hjq GsonFactory (com.hjq.gson.factory), written for this app: hands the work on to
// Gson's own internal type adapter factories.
// Makes new instances of the types being read: the registered InstanceCreators first, then Gson's
// own ways (no-argument constructor, collection and map defaults, Unsafe), within the access filters.
package com.hjq.gson.factory.constructor;

import com.google.gson.InstanceCreator;
import com.google.gson.ReflectionAccessFilter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class MainConstructor {
    private final ConstructorConstructor constructorConstructor;

    public MainConstructor(Map<Type, InstanceCreator<?>> instanceCreators, List<ReflectionAccessFilter> reflectionFilters) {
        constructorConstructor = new ConstructorConstructor(instanceCreators, true, reflectionFilters);
    }

    public <T> ObjectConstructor<T> get(TypeToken<T> typeToken) {
        return constructorConstructor.get(typeToken);
    }

    public ConstructorConstructor getConstructorConstructor() {
        return constructorConstructor;
    }
}
