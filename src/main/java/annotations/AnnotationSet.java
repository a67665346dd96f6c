package annotations;

/** The annotations of a declaration or type: iterable, and empty when there are none. */
public interface AnnotationSet extends Iterable {

   boolean isEmpty();
}
