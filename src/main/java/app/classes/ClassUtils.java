package app.classes;

import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class ClassUtils {
    // The parts the holder keeps for the package, or none.
    public static List<ClassPart> listClasses(ClassHolder holder, FqName packageFqName) {
        List<ClassPart> parts = holder.parts.get(packageFqName);
        return parts != null ? parts : Collections.<ClassPart>emptyList();
    }
}
