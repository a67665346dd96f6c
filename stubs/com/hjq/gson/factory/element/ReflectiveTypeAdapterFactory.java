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

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    // Types that Gson's own adapters read and write (as the library declines them): the builder consults this
    // factory before those adapters, so taking them here would reflect on their private fields.
    private static final Set<Class<?>> BASIC_TYPES = new HashSet<>(Arrays.asList(String.class, Integer.class,
            Boolean.class, Long.class, Double.class, Float.class, Short.class, Byte.class, Character.class,
            Number.class, java.math.BigDecimal.class, java.math.BigInteger.class, StringBuilder.class,
            StringBuffer.class, java.net.URL.class, java.net.URI.class, java.util.UUID.class, java.util.Currency.class,
            java.util.Locale.class, java.net.InetAddress.class, java.util.BitSet.class, java.util.Date.class,
            java.util.Calendar.class, java.util.GregorianCalendar.class, java.util.concurrent.atomic.AtomicInteger.class,
            java.util.concurrent.atomic.AtomicLong.class, java.util.concurrent.atomic.AtomicBoolean.class,
            java.util.concurrent.atomic.AtomicIntegerArray.class, java.util.concurrent.atomic.AtomicLongArray.class,
            Class.class, Object.class));

    private final TypeAdapterFactory delegate;

    public ReflectiveTypeAdapterFactory(MainConstructor mainConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        ConstructorConstructor constructorConstructor = mainConstructor.getConstructorConstructor();
        delegate = new com.google.gson.internal.bind.ReflectiveTypeAdapterFactory(constructorConstructor, fieldNamingPolicy,
                excluder, new JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor),
                Collections.emptyList());
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> raw = typeToken.getRawType();
        if (BASIC_TYPES.contains(raw) || raw.isArray() || raw.isPrimitive() || raw.isEnum() || Enum.class.isAssignableFrom(raw)
                || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                || JsonElement.class.isAssignableFrom(raw) || raw.getAnnotation(JsonAdapter.class) != null
                || typeToken.getType() instanceof java.lang.reflect.GenericArrayType) {
            return null;
        }
        return delegate.create(gson, typeToken);
    }
}
