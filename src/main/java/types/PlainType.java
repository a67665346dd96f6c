package types;
public abstract class PlainType extends types.BaseType {
   public annotations.AnnotationSet getAnnotations() {
      return null;
   }
   public descriptors.ClassifierDecl getConstructor() {
      return null;
   }
   public boolean isMarkedNullable() {
      return false;
   }
   public types.PlainType withAttributes(types.AttributeSet arg0) {
      return null;
   }
   public types.PlainType withNullability(boolean arg0) {
      return null;
   }
}
