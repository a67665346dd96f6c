/*
 * Resolves class names to Class objects, including primitives, primitive arrays and several array
 * spellings, with a cache of basic classes filled at class initialization. classForName turns
 * slashes into dots and checks the cache for short names. It then strips array syntax recursively
 * and builds each array class from its component, or otherwise loads the name through
 * Class.forName with a loader chosen by findClassLoader. A failed load is retried with the last
 * dot turned into $ for a nested class, and if that also fails the original ClassNotFoundException
 * is wrapped.
 */
package util;

import java.lang.reflect.Array;
import java.security.AccessController;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collections.LruCache;
import errors.RuntimeWrapException;
import checks.Preconditions;
import app.typeinfo.PrimitiveWrappers;
import app.util.AppUtils;

/**
 * 类解析.
 */
public abstract class ClassResolver {

    // 缓存所有的基础数据类型的Class
    public static final LruCache PRIMITIVE_CLASSES = new LruCache(32);

    static {
        // The keys of PRIMITIVE_TYPES, eight primitive array classes and void are cached under
        // their getName(), so "[I" maps to int[].class.
        List classes = new ArrayList(32);
        classes.addAll(((AbstractMap) PrimitiveWrappers.PRIMITIVE_TYPES).keySet());
        classes.add(boolean[].class);
        classes.add(byte[].class);
        classes.add(char[].class);
        classes.add(double[].class);
        classes.add(float[].class);
        classes.add(int[].class);
        classes.add(long[].class);
        classes.add(short[].class);
        classes.add(void.class);
        for (Iterator iterator = classes.iterator(); iterator.hasNext(); ) {
            Class tmp = (Class) iterator.next();
            PRIMITIVE_CLASSES.put(tmp.getName(), tmp);
        }
    }

    /**
     * 查找类加载器.
     */
    public static ClassLoader findClassLoader() {
        // 首先尝试当前Thread的上下文类加载器
        ClassLoader classLoader = null;
        // Lookup order is the context loader (through a privileged action when a security manager
        // is installed), then this class's own loader, then the system loader; null is returned
        // only when all three are null.
        if (System.getSecurityManager() == null) {
            classLoader = Thread.currentThread().getContextClassLoader();
        } else {
            classLoader = (ClassLoader) AccessController
                    .doPrivileged(new ClassLoaderAction( 1));
        }
        // 尝试使用当前类的类加载器获取
        if (classLoader == null) {
            classLoader = ClassResolver.class.getClassLoader();
            if (classLoader == null) {
                if (System.getSecurityManager() == null) {
                    classLoader = ClassLoader .getSystemClassLoader();
                } else {
                    classLoader = (ClassLoader) AccessController
                            .doPrivileged(new ClassLoaderAction(0));
                }
            }
        }
        return classLoader;
    }

    /**
     * 将类名转换为Class.
     * @param name 类名.
     * @param classLoader 类加载器.
     * @return Class对象.
     */
    public static Class classForName(String name, ClassLoader classLoader) {
        Preconditions.checkNotNull(name, "Name must not be null");
        // 替换名称,将/转换为.
        name = name.replace('/', '.');
        // 如果没有指定加载该类的类加载器,则使用findClassLoader方法来查找
        classLoader = classLoader == null ? findClassLoader() : classLoader;
        Class clazz = null;
        // 优先从缓存中查找
        String simpleName = null;
        // Only trimmed names of at most 8 characters reach the cache, for example "boolean" (7) or
        // "[J" (2); the steps below still use the untrimmed name.
        if (AppUtils.isNotBlank(name) && ((simpleName = name.trim()).length() <= 8)) {
            clazz = (Class) PRIMITIVE_CLASSES.get(simpleName);
        }
        if (clazz == null) {
            // "int[]" first resolves "int" and then returns int[].class; "java.lang.String[][]"
            // recurses twice.
            if (name.endsWith("[]")) {
                // 解析数组类型的Class名称,读取真实类名
                String subName = name.substring(0, name.length() - 2);
                // 递归,解析子类Class
                Class subClazz = classForName(subName, classLoader);
                // 生成一个指定类型的数组对象,然后返回Class
                return Array.newInstance(subClazz, 0).getClass();
            } else if (name.startsWith("[L") && name.endsWith(";")) {
                // "[Ljava.lang.String;" has "[L" and ";" removed, loads java.lang.String and
                // returns String[].class.
                String componentName = name.substring(2, name.length() - 1);
                Class componentClazz = classForName(componentName, classLoader);
                return Array.newInstance(componentClazz, 0).getClass();
            } else if (name.startsWith("[")) {
                // Any other leading "[" drops one bracket and recurses, so "[[I" becomes "[I",
                // which the cache answers.
                String componentName = name.substring(1);
                Class componentClazz = classForName(componentName, classLoader);
                return Array.newInstance(componentClazz, 0).getClass();
            }
            // 由于这里使用的是Class.forName而没有使用ClassLoader.loadClass方法,
            // 导致无法加载基础数据类型如int、byte等或者是int[]这样数组形式的类型.
            if (classLoader == null) {
                classLoader = findClassLoader();
            }
            try {
                // true requests initialization, so the loaded class's static initializers run
                // during this call.
                clazz = Class.forName(name, true, classLoader);
            } catch (ClassNotFoundException notFound) {
                // 由于内部类在生成class文件的时候使用$
                // 进行命名格式化导致解析的时候无法找到Class对象,需要做一层额外的转换
                int lastDotIndex = name.lastIndexOf('.');
                // "a.b.Outer.Inner" is retried as "a.b.Outer$Inner"; only the last dot is
                // replaced, so this covers one nesting level.
                if (lastDotIndex > 0) {
                    String innerName = name.substring(0, lastDotIndex) + "$" + name.substring(lastDotIndex + 1);
                    try {
                        clazz = Class.forName(innerName, true, classLoader);
                    } catch (ClassNotFoundException ignored) {
                    }
                }
                if (clazz == null) {
                    // When the retry also fails, the first ClassNotFoundException is the one
                    // wrapped, not the retry's.
                    throw new RuntimeWrapException(notFound);
                }
            }
        }
        // 返回获取到的Class
        return clazz;
    }
}
