package deserialized;

import annotations.AnnotationSet;
import deserialization.AnnotationsFunction;
import java.util.Iterator;
import java.util.List;
import storage.Storage;

public class LazyAnnotations implements AnnotationSet {

   public Storage storage;

   public AnnotationsFunction annotationsFunction;

   public List annotations;

   public LazyAnnotations(Storage storage, AnnotationsFunction annotationsFunction) {
      this.storage = storage;
      this.annotationsFunction = annotationsFunction;
   }

   /** The annotations, computed by the function on first use. */
   public List getAnnotations() {
      if (this.annotations == null) {
         this.annotations = this.annotationsFunction.invoke();
      }
      return this.annotations;
   }

   public boolean isEmpty() {
      return getAnnotations().isEmpty();
   }

   public Iterator iterator() {
      return getAnnotations().iterator();
   }
}
