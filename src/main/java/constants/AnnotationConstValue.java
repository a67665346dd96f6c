package constants;
public class AnnotationConstValue extends constants.ConstValue {
   public AnnotationConstValue(Object arg0) {
   }
}
