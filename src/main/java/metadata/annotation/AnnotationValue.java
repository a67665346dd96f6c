package metadata.annotation;

/** An annotation read from metadata. */
public interface AnnotationValue {
}
