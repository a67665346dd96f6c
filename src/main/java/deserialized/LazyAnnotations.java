package deserialized;
public class LazyAnnotations {
   public LazyAnnotations(storage.Storage arg0, deserialization.AnnotationsFunction arg1) {
   }
}
