/*
 * Contract for event-bus objects that look up annotation entries by qualified name.
 */
package annotation;

import names.QualifiedName;

import annotations.AnnotationEntry;

import java.util.Collection;

public interface AnnotationHolder extends EventBus {
    AnnotationEntry findAnnotation(QualifiedName name);

    Collection getAnnotations();
}
