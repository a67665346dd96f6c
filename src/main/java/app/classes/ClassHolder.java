package app.classes;

import java.util.HashMap;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * The class parts known for each package.
 */
public final class ClassHolder {
    public final HashMap<FqName, List<ClassPart>> parts = new HashMap<>();
}
