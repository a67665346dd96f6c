/*
 * Builds one process-wide Gson lazily and hands it out. createBuilder registers adapters for
 * String, Boolean, Integer, Long, Float and Double (primitive and boxed), BigDecimal, collections,
 * maps, reflective objects and org.json types. It then appends every factory in adapterFactories.
 * getGson builds the instance once, so factories added to adapterFactories after the first call
 * are not registered on the cached Gson.
 */
package app.gson;

import app.typeadapters.BasicTypeAdapter;
import app.typeadapters.JsonArrayTypeAdapter;
import app.typeadapters.JsonObjectTypeAdapter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;
import com.hjq.gson.factory.constructor.MainConstructor;
import com.hjq.gson.factory.element.CollectionTypeAdapterFactory;
import com.hjq.gson.factory.element.MapTypeAdapterFactory;
import com.hjq.gson.factory.element.ReflectiveTypeAdapterFactory;

import app.json2.FlexibleNumberStrategy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gson 单例管理器
 * <p>
 * 管理 Gson 实例的创建和 TypeAdapterFactory 注册。
 */
public abstract class GsonHolder {

    /** TypeAdapter 构造器注册表 */
    public static final HashMap instanceCreators = new HashMap(0);

    /** 待注册的 TypeAdapterFactory 列表 */
    public static final ArrayList adapterFactories = new ArrayList();

    /** 构造器工厂使用的额外列表 */
    public static final ArrayList extraFactories = new ArrayList();

    /** Gson 单例 */
    public static volatile Gson gson;

    /** 灵活数字策略 */
    public static final FlexibleNumberStrategy numberStrategy = new FlexibleNumberStrategy();

    public static Gson getGson() {
        // The outer check skips locking once the instance exists. The inner check, under the class
        // lock, stops two threads that both saw null from building twice. Because the field is
        // volatile, a reader that sees it non-null also sees a fully built Gson.
        if (gson == null) {
            synchronized (GsonHolder.class) {
                if (gson == null) {
                    GsonBuilder builder = createBuilder();
                    gson = builder.create();
                }
            }
        }
        return gson;
    }

    public static GsonBuilder createBuilder() {
        GsonBuilder builder = new GsonBuilder();
        // One MainConstructor, built from instanceCreators and extraFactories, is shared by the
        // collection, reflective and map factories below.
        MainConstructor factory = new MainConstructor(instanceCreators, extraFactories);

        // The strategy decides how JSON numbers are read where the target type is Object, such as
        // untyped map values.
        if (numberStrategy != null) {
            builder.setObjectToNumberStrategy(numberStrategy);
        }

        // GsonBuilder gives later registrations priority and places all of them ahead of Gson's
        // built-in adapters. The factories from adapterFactories, added after these, can therefore
        // override them for the same type.
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new BasicTypeAdapter(6)))
               .registerTypeAdapterFactory(TypeAdapters.newFactory(Boolean.TYPE, Boolean.class, new BasicTypeAdapter(1)))
               .registerTypeAdapterFactory(TypeAdapters.newFactory(Integer.TYPE, Integer.class, new BasicTypeAdapter(4)))
               .registerTypeAdapterFactory(TypeAdapters.newFactory(Long.TYPE, Long.class, new BasicTypeAdapter(5)))
               .registerTypeAdapterFactory(TypeAdapters.newFactory(Float.TYPE, Float.class, new BasicTypeAdapter(3)))
               .registerTypeAdapterFactory(TypeAdapters.newFactory(Double.TYPE, Double.class, new BasicTypeAdapter(2)))
               .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BasicTypeAdapter(0)))
               .registerTypeAdapterFactory(new CollectionTypeAdapterFactory(factory))
               .registerTypeAdapterFactory(new ReflectiveTypeAdapterFactory(factory, FieldNamingPolicy.IDENTITY, Excluder.DEFAULT))
               .registerTypeAdapterFactory(new MapTypeAdapterFactory(factory))
               .registerTypeAdapterFactory(TypeAdapters.newFactory(JSONObject.class, new JsonObjectTypeAdapter()))
               .registerTypeAdapterFactory(TypeAdapters.newFactory(JSONArray.class, new JsonArrayTypeAdapter()));

        // Each entry is cast to TypeAdapterFactory, so an entry of any other type throws
        // ClassCastException here.
        Iterator it = adapterFactories.iterator();
        while (it.hasNext()) {
            builder.registerTypeAdapterFactory((TypeAdapterFactory) it.next());
        }

        return builder;
    }
}
