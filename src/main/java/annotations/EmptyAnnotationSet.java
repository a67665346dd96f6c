package annotations;

public class EmptyAnnotationSet {

   public static EmptyAnnotationSet INSTANCE = new EmptyAnnotationSet();
}
