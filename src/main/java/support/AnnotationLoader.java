package support;
public class AnnotationLoader {
   public static constants.ConstantValue createConstant(support.AnnotationLoader arg0, names.Identifier arg1, Object arg2) {
      return null;
   }
   public boolean isSkipped(names.QualifiedClassId arg0) {
      return false;
   }
   public app.typeloader.TypeDeserializer loadNestedAnnotation(names.QualifiedClassId arg0, descriptors.SourceRef arg1, java.util.ArrayList arg2) {
      return null;
   }
}
