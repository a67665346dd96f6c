package app.collections;

import app.browse.MultiActionHandler;
import app.browse2.ActionHolder;
import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import ui.support.CallbackHolder;

/**
 * Picks how Gson builds an instance of a type: a registered InstanceCreator first, then the
 * type's no-args constructor, then a default collection or map, and last an allocation without
 * a constructor.
 */
public final class AdapterConstructorFactory {

    public final Map instanceCreators;

    public final List extraFactories;

    public AdapterConstructorFactory(Map instanceCreators, List extraFactories) {
        this.instanceCreators = instanceCreators;
        this.extraFactories = extraFactories;
    }

    public ObjectConstructor get(Gson gson, TypeToken typeToken) {
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        InstanceCreator typeCreator = (InstanceCreator) instanceCreators.get(type);
        if (typeCreator != null) {
            return new ActionHolder(0, type, typeCreator);
        }
        InstanceCreator rawTypeCreator = (InstanceCreator) instanceCreators.get(rawType);
        if (rawTypeCreator != null) {
            return new ActionHolder(0, type, rawTypeCreator);
        }
        try {
            Constructor constructor = rawType.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return new CallbackHolder(this, gson, rawType, constructor);
        } catch (NoSuchMethodException e) {
            // no no-args constructor: a default implementation or an allocation follows
        }
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return CollectionConstructor.TREE_SET;
            }
            if (Set.class.isAssignableFrom(rawType)) {
                return CollectionConstructor.LINKED_HASH_SET;
            }
            if (Queue.class.isAssignableFrom(rawType)) {
                return CollectionConstructor.ARRAY_DEQUE;
            }
            return CollectionConstructor.ARRAY_LIST;
        }
        if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                return CollectionConstructor.CONCURRENT_SKIP_LIST_MAP;
            }
            if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return CollectionConstructor.CONCURRENT_HASH_MAP;
            }
            if (SortedMap.class.isAssignableFrom(rawType)) {
                return CollectionConstructor.TREE_MAP;
            }
            if (type instanceof ParameterizedType && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                return CollectionConstructor.LINKED_HASH_MAP;
            }
            return CollectionConstructor.LINKED_TREE_MAP;
        }
        return new MultiActionHandler(this, gson, rawType);
    }
}
