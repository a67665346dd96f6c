package app.support;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

/**
 * Finds a class by its id; null when none is found.
 */
public interface SupportCallback {
    SupportResult resolveClass(ClassId classId);
}
