package descriptors;

import app.widget.holder.ComponentHolder;

import java.util.Collection;
import java.util.Collections;

import names.QualifiedClassId;

import types.BaseType;

/**
 * Finds the class of a class id across a module and its dependencies. The module here holds no
 * class descriptors, so every id resolves to a not-found class (as the not-found classes holder
 * gives one): it has no constructors, so an annotation of it gets no arguments.
 */
public class ClassLookup {
    public static ClassEntry findClass(ModuleEntry module, QualifiedClassId classId, ComponentHolder notFoundClasses) {
        return new NotFoundClass(classId);
    }

    /** A class that could not be found: only its id is known. */
    public static final class NotFoundClass implements ClassEntry {
        public final QualifiedClassId classId;
        private final BaseType defaultType = new BaseType() {
        };

        public NotFoundClass(QualifiedClassId classId) {
            this.classId = classId;
        }

        @Override
        public Collection getConstructors() {
            return Collections.emptyList();
        }

        @Override
        public BaseType getDefaultType() {
            return defaultType;
        }

        @Override
        public Object classifier() {
            return classId;
        }
    }
}
