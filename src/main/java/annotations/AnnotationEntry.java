package annotations;
public class AnnotationEntry {
   public AnnotationEntry(Object arg0, java.util.HashMap arg1, descriptors.SourceRef arg2) {
   }
}
