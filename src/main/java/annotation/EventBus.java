package annotation;

/**
 * The element that AnnotationSource and AnnotationHolder describe; declares no members.
 */
public interface EventBus {
}
