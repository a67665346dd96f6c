package types;

import annotations.AnnotationSet;

public class AnnotationsAttribute {

   public AnnotationSet annotations;

   public AnnotationsAttribute(AnnotationSet annotations) {
      this.annotations = annotations;
   }
}
