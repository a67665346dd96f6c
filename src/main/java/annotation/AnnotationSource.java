/*
 * Event-bus contract that exposes annotations as a raw list.
 */
package annotation;

import java.util.ArrayList;

public interface AnnotationSource extends EventBus {
    ArrayList listAnnotations();
}
