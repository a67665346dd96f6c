package constants;

public class AnnotationConstValue extends ConstValue {

   public AnnotationConstValue(Object value) {
   }
}
