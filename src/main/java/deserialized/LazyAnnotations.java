package deserialized;

import deserialization.AnnotationsFunction;
import storage.Storage;

public class LazyAnnotations {

   public LazyAnnotations(Storage storage, AnnotationsFunction annotationsFunction) {
   }
}
