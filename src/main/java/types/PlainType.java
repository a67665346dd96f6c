package types;

import annotations.AnnotationSet;
import descriptors.ClassifierDecl;

public abstract class PlainType extends BaseType {

   public AnnotationSet getAnnotations() {
      return null;
   }

   public ClassifierDecl getConstructor() {
      return null;
   }

   public boolean isMarkedNullable() {
      return false;
   }

   public PlainType withAttributes(AttributeSet attributeSet) {
      return null;
   }

   public PlainType withNullability(boolean flag) {
      return null;
   }
}
