package metadata.constant;

/** A class literal given as an annotation argument. */
public final class AnnotationArgument {
}
