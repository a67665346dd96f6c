package annotations;
public class AnnotationList {
   public AnnotationList(int arg0, java.util.ArrayList arg1) {
   }
}
