package app.typeinfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The primitive types and their wrapper classes.
 */
public final class PrimitiveWrappers {

    /** Primitive class to wrapper class, e.g. int.class to Integer.class. */
    public static final ConcurrentHashMap PRIMITIVE_TYPES = new ConcurrentHashMap(8);
    /** Wrapper class to primitive class, e.g. Integer.class to int.class. */
    public static final ConcurrentHashMap WRAPPER_TYPES = new ConcurrentHashMap(8);

    static {
        PRIMITIVE_TYPES.put(boolean.class, Boolean.class);
        PRIMITIVE_TYPES.put(byte.class, Byte.class);
        PRIMITIVE_TYPES.put(char.class, Character.class);
        PRIMITIVE_TYPES.put(double.class, Double.class);
        PRIMITIVE_TYPES.put(float.class, Float.class);
        PRIMITIVE_TYPES.put(int.class, Integer.class);
        PRIMITIVE_TYPES.put(long.class, Long.class);
        PRIMITIVE_TYPES.put(short.class, Short.class);
        for (Object key : PRIMITIVE_TYPES.keySet()) {
            WRAPPER_TYPES.put(PRIMITIVE_TYPES.get(key), key);
        }
    }

    private PrimitiveWrappers() {
    }
}
